/*
 * Shows a full-screen, swipeable gallery of image URIs with an optional title and start page.
 * State comes from the saved instance Bundle when one exists, and otherwise from the launch Intent
 * extras. Both sources use the same three keys, which onSaveInstanceState writes back. A private
 * PagerAdapter builds one zoomable PhotoView per page and loads it with Glide. A dot indicator
 * follows the selected page.
 */
package sk.callevia.common.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.getstream.photoview.PhotoView
import java.net.URI
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityGalleryBinding

class GalleryActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_IMAGE_URI_ARR = "sk.callevia.common.ExtraUris"
        const val EXTRA_START_POSITION = "sk.callevia.common.ExtraStartPosition"
        const val EXTRA_TITLE = "sk.callevia.common.ExtraTitle"
    }

    private lateinit var binding: ActivityGalleryBinding
    private var title: String? = null
    private var imageUris: Array<URI> = arrayOf()
    /**
     * Built with the activity as its Context. It stays empty until loadFromBundle supplies URIs.
     */
    private val viewPagerAdapter = ViewPagerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Saved state takes precedence, so after a configuration change the page being viewed is
        // restored instead of the original start position. With neither source, the gallery stays
        // empty.
        when {
            savedInstanceState != null -> loadFromBundle(savedInstanceState)
            intent?.extras != null -> loadFromBundle(intent.extras!!)
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        initViews()
    }

    private fun initViews() {
        binding.activityGalleryViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.activityGalleryDotNav.setActiveDot(position)
            }
        })
        binding.activityGalleryViewPager.adapter = viewPagerAdapter
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.title = title ?: getString(R.string.title_gallery)
        // The dots are hidden for zero or one image, where there is nothing to navigate.
        binding.activityGalleryDotNav.visibility =
            if (imageUris.size <= 1) View.GONE else View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_IMAGE_URI_ARR, imageUris)
        // The current page is stored under the start-position key, so a restore reopens the same
        // page.
        outState.putInt(EXTRA_START_POSITION, binding.activityGalleryViewPager.currentItem)
        outState.putString(EXTRA_TITLE, title)
    }

    private fun loadFromBundle(bundle: Bundle) {
        // Anything that is not a URI array, or no value at all, results in an empty gallery.
        imageUris = bundle.getSerializable(EXTRA_IMAGE_URI_ARR) as? Array<URI> ?: arrayOf()
        viewPagerAdapter.setData(imageUris)
        binding.activityGalleryDotNav.dotCount = imageUris.size
        val position = bundle.getInt(EXTRA_START_POSITION, 0)
        // An out-of-range position, such as 4 with three images, is ignored. The pager then stays
        // on page 0 and no dot is activated.
        if (position in imageUris.indices) {
            val view = binding.activityGalleryViewPager
            // Before layout, setCurrentItem is deferred to the first layout pass. The listener
            // removes itself so that later relayouts do not jump back to the start page.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                view.setCurrentItem(position, false)
            } else {
                // Select the start page once the pager has been laid out
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        binding.activityGalleryViewPager.setCurrentItem(position, false)
                    }

                })
            }
            // The dot is set immediately, even when the page change itself is deferred.
            binding.activityGalleryDotNav.setActiveDot(position)
        }
        // The title is read here, and initViews runs after loadFromBundle, so the toolbar picks it
        // up.
        title = bundle.getString(EXTRA_TITLE)
    }

    private class ViewPagerAdapter(private val context: Context) : PagerAdapter() {
        private var images: Array<URI> = arrayOf()

        fun setData(uris: Array<URI>) {
            images = uris
            // Each image is preloaded into Glide's cache when data arrives, which makes later
            // pages appear faster.
            images.forEach { Glide.with(context).load(it.toString()).preload() }
            notifyDataSetChanged()
        }

        override fun getCount(): Int = images.size

        /**
         * The created view itself serves as the page key, which isViewFromObject matches by
         * equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = PhotoView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val uri = images[position]
            // The fallback drawable shows while loading and on failure, then cross-fades over 200
            // ms to the loaded image.
            Glide.with(context).load(uri.toString())
                .placeholder(ContextCompat.getDrawable(context, R.drawable.image_fallback))
                .error(ContextCompat.getDrawable(context, R.drawable.image_fallback))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The key returned by instantiateItem is the PhotoView, so it can be removed directly.
            container.removeView(obj as PhotoView)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    }
}
