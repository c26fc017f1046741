/*
 * Validates the email and password entered on the login screen, then signs in through the
 * repository in a coroutine tied to the view model. Each field has its own error LiveData, which
 * setEmail and setPassword clear. Every sign-in failure, including a user without a permitted
 * role, is reported on the password field. A user that passes all checks is published in
 * loginSuccessful as an Event. A new login call cancels any sign-in still running before it starts
 * another.
 */
package sk.callevia.partner.ui.viewmodel

import android.app.Application
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.data.isUnauthorized
import sk.callevia.common.data.model.User
import sk.callevia.common.ui.util.Event
import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.R

class LoginActivityViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val TAG = "LoginActivityVM"
    }

    private val _email = MutableLiveData("")
    private val _password = MutableLiveData("")
    private val _emailError = MutableLiveData("")
    private val _passwordError = MutableLiveData("")
    private val _loginSuccessful = MutableLiveData<Event<User>>(Event(null))

    val email: LiveData<String>
        get() = _email

    val password: LiveData<String>
        get() = _password

    val emailError: LiveData<String>
        get() = _emailError

    val passwordError: LiveData<String>
        get() = _passwordError

    val loginSuccessful: LiveData<Event<User>>
        get() = _loginSuccessful

    private var loginJob: Job? = null

    fun setEmail(email: String) {
        _email.value = email
        _emailError.value = ""
    }

    fun setPassword(password: String) {
        _password.value = password
        _passwordError.value = ""
    }

    @Synchronized
    fun login() {
        // A running sign-in is cancelled and replaced here, so only the latest credentials can
        // produce a result.
        loginJob?.cancel()

        if (!checkValidity()) return

        loginJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                // Both values start as "" and are set only from non-null strings in this class, so
                // these !! assertions hold.
                val result = repository.user.signIn(_email.value!!, _password.value!!)
                if (result is Resource.Success) {
                    result.data.apply {
                        // Inside apply, id, email and isValid resolve to the returned User, not to
                        // the view model's email LiveData or the local flag in checkValidity.
                        if (id != null && !email.isNullOrBlank() && isValid) {
                            // Only creditors and ticket validators may use this app
                            if (isCreditor || isTicketValidator)
                                _loginSuccessful.value = Event(result.data)
                            else
                                _passwordError.value =
                                    getString(R.string.validation_rule_password)
                        } else {
                            Log.d(TAG, "Got an invalid login response")
                            _passwordError.value = getString(R.string.error_api)
                        }
                    }
                } else if (result is Resource.Error) {
                    // An unauthorized error shows the same wrong-password text as a signed-in user
                    // who has neither role, so the two cases look alike on screen.
                    _passwordError.value = if (result.isUnauthorized())
                        getString(R.string.validation_rule_password)
                    else
                        getString(R.string.error_api)
                }
            }
        }
    }

    private fun checkValidity(): Boolean {
        var isValid = true
        val email = email.value
        // For example, "" gives the required message, while "abc" fails the Patterns.EMAIL_ADDRESS
        // match and gives the email-format message.
        if (email.isNullOrEmpty()) {
            isValid = false
            _emailError.value = getString(R.string.validation_rule_required)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            isValid = false
            _emailError.value = getString(R.string.validation_rule_email)
        }

        // The password is checked even when the email failed, so one attempt can show errors on
        // both fields. A password of only spaces counts as missing.
        if (password.value!!.isBlank()) {
            isValid = false
            _passwordError.value = getString(R.string.validation_rule_required)
        }
        return isValid
    }
}
