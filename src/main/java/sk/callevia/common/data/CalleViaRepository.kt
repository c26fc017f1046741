/*
 * Repository contract that hands implementations a CalleViaApi instance.
 */
package sk.callevia.common.data

import sk.callevia.common.api.CalleViaApi

interface CalleViaRepository : Repository {
    val api: CalleViaApi
}
