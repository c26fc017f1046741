/*
 * Holds the credit log given at construction for a detail screen. A log without an id is reported
 * as an API error and never published, so the LiveData stays null.
 */
package sk.callevia.partner.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.R

class CreditLogDetailViewModel(application: Application, creditLog: CreditLog? = null): BaseViewModel(application) {
    private val _creditLog: MutableLiveData<CreditLog?> = MutableLiveData(null)
    val creditLog: LiveData<CreditLog?>
        get() {
            return _creditLog
        }

    init {
        if (creditLog != null && creditLog.id == null) showError(R.string.error_api)
        else _creditLog.value = creditLog
    }
}
