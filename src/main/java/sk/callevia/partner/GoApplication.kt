/*
 * Sets up process-wide state when the app starts, storing the app context, the API client and a
 * repository built on that client in companion fields. These fields are lateinit, so reading one
 * before onCreate runs throws.
 */
package sk.callevia.partner

import android.app.Application
import android.content.Context
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.data.RepositoryManager

class GoApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        context = applicationContext
        calleviaApi = CalleViaApi.getInstance(applicationContext)
        // Depends on calleviaApi, so it must be assigned after it.
        repository = RepositoryManager.getInstance(
            calleviaApi,
            null,
            null
        )
    }

    companion object {

        @Volatile
        lateinit var repository: RepositoryManager

        @Volatile
        lateinit var context: Context

        @Volatile
        lateinit var calleviaApi: CalleViaApi
    }
}
