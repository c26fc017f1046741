/*
 * Binds the generic filter-change contract to PoisFilterActivity, reusing the base request type
 * for PoisFilter.
 */
package sk.callevia.common.ui.contract

import sk.callevia.common.ui.PoisFilterActivity
import sk.callevia.common.ui.filter.PoisFilter

class ChangePoisFilter : ChangeFilter<PoisFilterActivity, ChangeFilter.Request<PoisFilter>, PoisFilter>(
    PoisFilterActivity::class.java)
