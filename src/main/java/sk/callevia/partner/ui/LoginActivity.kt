/*
 * Runs the partner's sign-in form. Typed email and password go to LoginActivityViewModel, whose
 * LiveData drives the error labels, the progress and the result. A successful sign-in is stored in
 * AppPreferences before MainActivity is started and this activity finished, so MainActivity's own
 * check finds the user. Views are wired before the observers are attached.
 */
package sk.callevia.partner.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import sk.callevia.common.ui.util.hideKeyboard
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.databinding.ActivityLoginBinding
import sk.callevia.partner.ui.viewmodel.LoginActivityViewModel

/**
 * The entry screen that MainActivity sends to when no user is stored.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Only set when the form is shown; on the early return in onCreate it stays uninitialized and
     * must not be read.
     */
    private lateinit var binding: ActivityLoginBinding

    private val viewModel: LoginActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A signed-in user skips the form and goes straight to the main screen.
        if (AppPreferences.isUserLoggedIn(this)) {
            navigateToMain()
            return
        }

        binding = ActivityLoginBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initViews()
        initObservers()
    }

    private fun initViews() = with(binding) {
        // A null Editable is passed on as an empty string, so the view model always gets text.
        activityLoginEmail.doAfterTextChanged { viewModel.setEmail(it?.toString() ?: "") }
        activityLoginPassword.doAfterTextChanged { viewModel.setPassword(it?.toString() ?: "") }
        // The done action of the password field signs in like the button.
        activityLoginPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
                // Returning true consumes the action, so the keyboard does not also run its
                // default handling.
                true
            } else false
        }
        activityLoginLogin.setOnClickListener { login() }
    }

    private fun initObservers() {
        viewModel.emailError.observe(this) {
            binding.activityLoginEmailError.text = it
            binding.activityLoginEmailError.isVisible = !it.isNullOrEmpty()
        }
        viewModel.passwordError.observe(this) {
            binding.activityLoginPasswordError.text = it
            binding.activityLoginPasswordError.isVisible = !it.isNullOrEmpty()
        }
        // The progress takes the place of the buttons while signing in.
        viewModel.loader.observe(this) {
            binding.activityLoginProgress.isVisible = it
            // isInvisible keeps the buttons' space, so the layout does not jump when the progress
            // appears.
            binding.activityLoginButtons.isInvisible = it
        }
        // The user's id and email are unwrapped with !!, so a missing one throws. Roles without a
        // name are dropped, and a missing role list becomes an empty one.
        viewModel.loginSuccessful.observe(this) { event ->
            event.once?.let { user ->
                AppPreferences.setUser(
                    this,
                    AppPreferences.User(
                        user.id!!,
                        user.firstName,
                        user.lastName,
                        user.email!!,
                        user.roles?.mapNotNull { it.name } ?: listOf()
                    )
                )
                navigateToMain()
            }
        }
    }

    private fun login() {
        // Passing true also clears focus, so the cursor leaves the fields.
        hideKeyboard(this, binding.root.windowToken, true)
        viewModel.login()
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
