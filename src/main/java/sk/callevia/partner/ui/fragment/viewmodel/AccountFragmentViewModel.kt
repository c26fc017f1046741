/*
 * Reads the stored user once, at construction, and exposes a display name and an email as LiveData
 * for observers.
 */
package sk.callevia.partner.ui.fragment.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.core.AppPreferences

class AccountFragmentViewModel(application: Application) : BaseViewModel(application) {

    private val _fullName = MutableLiveData("")
    private val _email = MutableLiveData("")

    val fullName: LiveData<String> = _fullName
    val email: LiveData<String> = _email

    init {
        val user = AppPreferences.getUser(application)

        // Adds a space only when both names are present, so a null first name and a last name of
        // "Doe" gives "Doe" with no leading space.
        val fullName = StringBuilder()
        if (user.firstName != null) fullName.append(user.firstName)
        if (user.lastName != null) {
            if (fullName.isNotEmpty()) fullName.append(" ")
            fullName.append(user.lastName)
        }

        _fullName.value = fullName.toString()
        _email.value = user.email
    }

}
