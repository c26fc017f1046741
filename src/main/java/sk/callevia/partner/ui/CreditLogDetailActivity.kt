/*
 * Shows a single credit log entry that arrives as a Serializable extra in the launching intent.
 * The view model is built from that extra. Once its creditLog LiveData emits an entry with a
 * non-null id, the activity fills in the usage label, discount, price, signed credit, expiry time
 * and a QR code that encodes the id. Login state is checked in onCreate, onStart and onResume, and
 * this screen finishes whenever no user is logged in. Messages from the view model appear as
 * snackbars on the root view.
 */
package sk.callevia.partner.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.text.DateFormat
import java.util.Locale
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.databinding.ActivityCreditLogDetailBinding
import sk.callevia.partner.ui.viewmodel.CreditLogDetailViewModel

class CreditLogDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * The key under which callers must put a CreditLog. A missing or differently typed extra
         * reaches the factory as null.
         */
        const val EXTRA_CREDIT_LOG = "sk.callevia.partner.ExtraCreditLog"

        /**
         * The QR bitmap's side length in dp. It is scaled by display density, so 400 at density
         * 2.0 gives an 800 by 800 pixel bitmap.
         */
        const val QR_CODE_SIZE_DP = 400
    }

    private lateinit var binding: ActivityCreditLogDetailBinding

    /**
     * Created lazily on first access in initObservers. The factory receives the application and
     * the CreditLog read from the intent, or null.
     */
    private val viewModel: CreditLogDetailViewModel by viewModels {
        GenericViewModelFactory(
            application,
            intent?.getSerializableExtra(EXTRA_CREDIT_LOG) as? CreditLog
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here skips inflating the layout and registering observers. finish is also
        // called inside navigateToLogin when the login screen resolves.
        if (AppPreferences.isNotUserLoggedIn(this)) {
            navigateToLogin()
            finish()
            return
        }

        binding = ActivityCreditLogDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.title_qr_code)
            subtitle = null
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
        }

        initObservers()
    }

    override fun onStart() {
        super.onStart()
        // The check is repeated on every start, so the screen closes if the login state has been
        // cleared while it was stopped.
        if (AppPreferences.isNotUserLoggedIn(this)) {
            navigateToLogin()
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        if (AppPreferences.isNotUserLoggedIn(this)) {
            navigateToLogin()
            finish()
        }
    }

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // The login screen is launched only if some activity resolves the intent. The callers
        // still finish this activity either way.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun initObservers() {
        viewModel.creditLog.observe(this) {
            // Entries without an id are skipped, and the views keep their layout defaults. This
            // check is what the id!! used for the QR content relies on.
            if (it?.id != null) {
                with(binding) {
                    activityCreditLogDetailUsage.text =
                        it.credit?.let {
                            // A positive credit counts as a recharge, and zero or a negative value
                            // as a redemption. A null credit leaves the text empty.
                            when {
                                it > 0 -> getString(R.string.label_recharge_credits)
                                else -> getString(R.string.label_redeem_credits)
                            }
                        }
                    activityCreditLogDetailValue.text =
                        it.discount?.let {
                            when {
                                // Values from 0 up to but not including 1 are fractions shown as
                                // percent, so 0.25 shows 25; toInt truncates. Values of 1 and
                                // above are shown as a euro amount, and negative values give empty
                                // text.
                                it >= 0 && it < 1 -> getString(
                                    R.string.label_percentage_count,
                                    (it * 100).toInt()
                                )
                                it >= 1 -> getString(R.string.label_euro_price, it)
                                else -> ""
                            }
                        }
                    activityCreditLogDetailPrice.text =
                        it.price?.let { getString(R.string.label_euro_price, it) }
                    activityCreditLogDetailCredit.text = it.credit?.toString()
                    // Positive credit is shown in green, while zero or negative credit is shown in
                    // red, matching the usage label.
                    it.credit?.let { credit ->
                        if (credit > 0) {
                            activityCreditLogDetailCredit.setTextColor(
                                ContextCompat.getColorStateList(
                                    this@CreditLogDetailActivity,
                                    R.color.green
                                )
                            )
                        } else {
                            activityCreditLogDetailCredit.setTextColor(
                                ContextCompat.getColorStateList(
                                    this@CreditLogDetailActivity,
                                    R.color.red
                                )
                            )
                        }
                    }
                    activityCreditLogDetailExpiration.text =
                        it.expirationAt?.let {
                            // The date uses medium style and the time uses short style, both in
                            // the device's default locale.
                            getString(
                                R.string.message_qr_code_valid_until,
                                DateFormat.getDateTimeInstance(
                                    DateFormat.MEDIUM,
                                    DateFormat.SHORT,
                                    Locale.getDefault()
                                ).format(it)
                            )
                        }
                    val encoder = BarcodeEncoder()
                    // Encodes the id's string form as a square QR code with a quiet-zone margin of
                    // one module.
                    val bitmap = encoder.encodeBitmap(
                        it.id!!.toString(),
                        BarcodeFormat.QR_CODE,
                        (QR_CODE_SIZE_DP * resources.displayMetrics.density).toInt(),
                        (QR_CODE_SIZE_DP * resources.displayMetrics.density).toInt(),
                        mapOf(EncodeHintType.MARGIN to 1)
                    )
                    activityCreditLogDetailQrCode.setImageBitmap(bitmap)
                }
            }
        }
        // Shows the view model's messages as snackbars anchored to the root view.
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }
}
