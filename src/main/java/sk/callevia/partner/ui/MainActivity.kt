/*
 * Guards the main screen behind sign-in and puts one fragment per bottom navigation tab into the
 * content container. Each selection builds a new fragment and replaces the shown one without
 * adding to the back stack. Back therefore leaves the activity instead of stepping through tabs.
 */
package sk.callevia.partner.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.databinding.ActivityMainBinding
import sk.callevia.partner.ui.fragment.AccountFragment
import sk.callevia.partner.ui.fragment.CreditSystemFragment
import sk.callevia.partner.ui.fragment.TicketFragment

/**
 * Hosts the ticket, credit system and account tabs under a bottom navigation.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Mirrors LoginActivity's check in the other direction, so whether a user is stored
        // decides which of the two screens stays.
        if (AppPreferences.isNotUserLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.activityMainBottomNavigation.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.menu_ticket -> showFragment(TicketFragment.newInstance())
                R.id.menu_credit_system -> showFragment(CreditSystemFragment.newInstance())
                R.id.menu_account -> showFragment(AccountFragment.newInstance())
            }
            // Returning true marks the tapped item as selected, even for an id that none of the
            // branches matches.
            true
        }
        // Reselecting a tab keeps its fragment as it is.
        binding.activityMainBottomNavigation.setOnItemReselectedListener { }

        // After a recreation the fragment manager restores the shown tab itself.
        if (savedInstanceState == null) {
            showFragment(TicketFragment.newInstance())
        }
    }

    /**
     * commit is asynchronous, so the replacement runs on a later pass of the main looper.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_main_content, fragment)
            .commit()
    }
}
