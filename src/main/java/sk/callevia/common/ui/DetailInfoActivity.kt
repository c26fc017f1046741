/*
 * Shows a detail screen for a point of interest from a serializable bundle of fields passed in the
 * launching intent. The bundle is read lazily on first access to the view model and handed to a
 * factory that builds it. onCreate inflates the layout, sets up the toolbar, records the visit and
 * then subscribes to the view model's live data. Each observer writes one value into its view and
 * hides that view when the value is empty or null, so sections without content disappear. The
 * eight additional-info rows share one helper, which also shows or hides their enclosing group.
 */
package sk.callevia.common.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.Serializable
import java.net.URI
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sk.callevia.common.R
import sk.callevia.common.data.model.Block
import sk.callevia.common.data.model.BlockParam
import sk.callevia.common.databinding.ActivityDetailInfoBinding
import sk.callevia.common.ui.util.IntentUtils
import sk.callevia.common.ui.viewmodel.DetailInfoActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

/**
 * Activity which shows basic info like title, image, perex and additional info of point of interest
 */
class DetailInfoActivity : AppCompatActivity() {
    companion object {
        /**
         * Intent extra key under which a caller puts an Extras instance for this screen.
         */
        const val EXTRA_EXTRAS = "sk.callevia.common.ExtraExtras"
    }

    lateinit var binding: ActivityDetailInfoBinding

    /**
     * The factory lambda runs only on the first access to viewModel; if the extra is missing or
     * not an Extras, the factory receives null.
     */
    private val viewModel: DetailInfoActivityViewModel by viewModels {
        val extras = intent?.getSerializableExtra(EXTRA_EXTRAS) as? Extras

        GenericViewModelFactory(application, extras)
    }

    /**
     * Every field has an empty or null default, so a caller can fill in only what it has. Being
     * Serializable lets it travel as an intent extra, which also requires every stored value,
     * including each block, to be serializable.
     */
    data class Extras(
        val blocks: List<Block<out BlockParam>> = listOf(),
        val introImageUri: URI? = null,
        val perex: String = "",
        val title: String = "",
        val transport: String = "",
        val parking: String = "",
        val payments: String = "",
        val languages: String = "",
        val accommodation: String = "",
        val food: String = "",
        val suitableFor: String = "",
        val seasons: String = "",
        val sourceUri: String = "",
        val sourceName: String = "",
        val modifiedAt: Date? = null
    ) : Serializable {
        companion object {
            /**
             * A fixed value makes deserialization check against this number instead of one
             * computed from the class shape.
             */
            private const val serialVersionUID = -8908862877535686074L
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The binding must exist before initViews, because every observer writes into it.
        binding = ActivityDetailInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // This is the first use of viewModel, so it is where the view model is created from the
        // intent extras.
        viewModel.visit(javaClass.simpleName)

        initViews()
    }

    private fun initViews() {
        // A blank or null title falls back to the string resource; otherwise the HTML is parsed
        // and flattened to plain text, dropping any markup.
        viewModel.title.observe(this) { title ->
            if (title.isNullOrBlank()) {
                supportActionBar?.setTitle(R.string.title_detail_information)
            } else {
                supportActionBar?.title = title.parseAsHtml().toString()
            }
        }

        viewModel.introImageUrl.observe(this) { uri ->
            Glide.with(this).clear(binding.activityDetailInfoIntroImage)

            if (uri == null) {
                binding.activityDetailInfoIntroImage.visibility = View.GONE
                // Drops any gallery action left over from an earlier uri while the image is
                // hidden.
                binding.activityDetailInfoIntroImage.setOnClickListener(null)
            } else {
                binding.activityDetailInfoIntroImage.visibility = View.VISIBLE
                Glide.with(this)
                    .load(uri.toString())
                    .placeholder(ContextCompat.getDrawable(this, R.drawable.image_fallback))
                    .error(ContextCompat.getDrawable(this, R.drawable.image_fallback))
                    .addListener(object : RequestListener<Drawable> {
                        // Returning false lets Glide go on to show the error drawable.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The click listener is attached only after a successful load, so a
                            // fallback image never opens the gallery. The gallery gets a one-item
                            // array starting at index 0.
                            binding.activityDetailInfoIntroImage.setOnClickListener {
                                IntentUtils.openGallery(it.context, arrayOf(uri), 0, "")
                            }

                            return false
                        }
                    })
                    .into(binding.activityDetailInfoIntroImage)
            }
        }


        viewModel.perex.observe(this) {
            // The text is HTML rendered as plain text, while visibility is decided on the raw
            // string before markup is stripped.
            binding.activityDetailInfoPerex.text = it.parseAsHtml().toString()
            binding.activityDetailInfoPerex.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
        }

        viewModel.blocks.observe(this) { list ->
            binding.activityDetailInfoBlocks.removeBlocks()
            binding.activityDetailInfoBlocks.addBlocks(list)

            binding.activityDetailInfoBlocks.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }

        viewModel.transport.observe(this) { text ->
            setOption(binding.activityDetailInfoTransportOptions, text)
        }

        viewModel.parking.observe(this) {
            setOption(binding.activityDetailInfoParkingOptions, it)
        }

        viewModel.payments.observe(this) {
            setOption(binding.activityDetailInfoAcceptedPayments, it)
        }

        viewModel.languages.observe(this) {
            setOption(binding.activityDetailInfoLanguages, it)
        }

        viewModel.accommodation.observe(this) {
            setOption(binding.activityDetailInfoAccommodation, it)
        }

        viewModel.food.observe(this) {
            setOption(binding.activityDetailInfoFood, it)
        }

        viewModel.suitableFor.observe(this) {
            setOption(binding.activityDetailInfoSuitableFor, it)
        }

        viewModel.seasons.observe(this) {
            setOption(binding.activityDetailInfoSeason, it)
        }

        viewModel.modifiedAt.observe(this) {
            if (it == null) {
                binding.activityDetailInfoModifiedAt.text = null
                binding.activityDetailInfoModifiedAtContainer.visibility = View.GONE
            } else {
                // Formats with the short date style of the device's default locale and time zone.
                val formattedDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                formattedDate.timeZone = TimeZone.getDefault()
                binding.activityDetailInfoModifiedAt.text = formattedDate.format(it)
                binding.activityDetailInfoModifiedAtContainer.visibility = View.VISIBLE
            }
        }

        viewModel.source.observe(this) {
            // The pair holds the display name first and the link second; a non-blank link gets the
            // primary colour to look tappable.
            binding.activityDetailInfoSource.text = it.first

            if (it.second.isBlank()) {
                binding.activityDetailInfoSource.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            } else {
                binding.activityDetailInfoSource.setTextColor(ContextCompat.getColor(this, R.color.primary))
            }

            // The pair is captured per emission; a tap opens the browser only when the link
            // matches the web URL pattern and otherwise does nothing.
            binding.activityDetailInfoSource.setOnClickListener { _ ->
                if (Patterns.WEB_URL.matcher(it.second).matches()) {
                    IntentUtils.openWebBrowser(this, it.second)
                }
            }
            // The source section depends only on the name, so a link without a name is never
            // shown.
            binding.activityDetailInfoSourceContainer.visibility = if (it.first.isBlank()) View.GONE else View.VISIBLE
        }
    }

    private fun setOption(row: TableRow, text: String?) {
        // The value is expected in the row's second child. If that child is missing or not a
        // TextView, the helper returns without touching the row or the group.
        with(row.getChildAt(1) as? TextView ?: return) {
            this.text = text
            row.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE

            // The group's visibility is recomputed on every option update from all eight rows, so
            // it is visible exactly when at least one row is. For example, with only parking set,
            // one row is visible and so is the group; clearing parking then hides both.
            binding.activityDetailInfoAdditionalInfo.visibility = if (
                listOf(
                    binding.activityDetailInfoTransportOptions,
                    binding.activityDetailInfoParkingOptions,
                    binding.activityDetailInfoAcceptedPayments,
                    binding.activityDetailInfoLanguages,
                    binding.activityDetailInfoAccommodation,
                    binding.activityDetailInfoFood,
                    binding.activityDetailInfoSuitableFor,
                    binding.activityDetailInfoSeason
                ).any { it.visibility == View.VISIBLE }
            ) View.VISIBLE else View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button and consumes the event.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
