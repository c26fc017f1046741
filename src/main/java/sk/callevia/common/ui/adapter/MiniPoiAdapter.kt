/*
 * Shows a list of PoiMini entries, each row with a title, an HTML-decoded description, an optional
 * walking-navigation button, a photo gallery and a row of link buttons. MiniPoiAdapter.setData
 * replaces the whole list. Binding a row fills that row's MiniGalleryAdapter with the POI's teaser
 * photos and a private MiniPoiLinksAdapter with its parsed video and website URLs. Each row holder
 * creates its two nested adapters and their dividers once and refills them on every bind. Clicks
 * go out through IntentUtils to navigation, the gallery or a browser.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import java.io.Serializable
import java.net.URI
import java.net.URISyntaxException
import sk.callevia.common.R
import sk.callevia.common.data.model.PoiMini
import sk.callevia.common.databinding.ItemMiniPoiBinding
import sk.callevia.common.databinding.ItemMiniPoiLinkBinding
import sk.callevia.common.ui.util.IntentUtils

class MiniPoiAdapter : RecyclerView.Adapter<MiniPoiAdapter.ViewHolder>() {
    private val data: MutableList<PoiMini> = mutableListOf()
    private val lock = Object()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_mini_poi, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    /**
     * Clears and refills the backing list, then redraws every row; an empty list leaves the view
     * empty. Copying the items means later changes to the caller's list are not seen here.
     */
    fun setData(data: List<PoiMini>) {
        synchronized(lock) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Shows one button per URIData and follows the same replace-all setData rule as the outer
     * adapter.
     */
    private class MiniPoiLinksAdapter : RecyclerView.Adapter<MiniPoiLinksAdapter.ViewHolder>() {
        private val links: MutableList<URIData> = mutableListOf()
        private val lock = Object()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_mini_poi_link, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(links[position])
        }

        override fun getItemCount() = links.size

        fun setData(data: List<URIData>) {
            synchronized(lock) {
                this.links.clear()
                this.links.addAll(data)
                notifyDataSetChanged()
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val binding = ItemMiniPoiLinkBinding.bind(itemView)

            fun bind(data: URIData) {
                // An absolute URI shows only its host; a relative one such as a/b has no host and
                // shows its path instead.
                binding.root.text = data.uri.host ?: data.uri.path
                // The click opens the full URI string, not just the host shown on the button.
                binding.root.setOnClickListener { IntentUtils.openWebBrowser(itemView.context, data.uri.toString()) }
                (binding.root as? MaterialButton)?.icon = ContextCompat.getDrawable(itemView.context, data.icon)
            }
        }
        /**
         * Pairs a parsed URI with the drawable resource id used as the button icon.
         */
        data class URIData(val uri: URI, val icon: Int): Serializable {
            companion object {
                private const val serialVersionUID: Long = 1775133537792308989
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemMiniPoiBinding = ItemMiniPoiBinding.bind(itemView)
        /**
         * Created once per holder and refilled on each bind, so a recycled row reuses its nested
         * adapters.
         */
        private val miniGalleryAdapter = MiniGalleryAdapter()
        private val miniPoiLinksAdapter = MiniPoiLinksAdapter()

        /**
         * Decorations are added here rather than in bind, because adding them on every bind would
         * stack extra dividers on recycled rows. The !! throws if a divider drawable cannot be
         * loaded.
         */
        init {
            binding.itemMiniPoiGallery.adapter = miniGalleryAdapter
            binding.itemMiniPoiLinks.adapter = miniPoiLinksAdapter
            val divider = DividerItemDecoration(itemView.context, DividerItemDecoration.HORIZONTAL)
            divider.setDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.mini_gallery_divider_horizontal)!!)
            binding.itemMiniPoiGallery.addItemDecoration(divider)
            val divider2 = DividerItemDecoration(itemView.context, DividerItemDecoration.HORIZONTAL)
            divider2.setDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.mini_poi_link_divider_horizontal)!!)
            binding.itemMiniPoiLinks.addItemDecoration(divider2)
            val divider3 = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
            divider3.setDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.mini_poi_link_divider_vertical)!!)
            binding.itemMiniPoiLinks.addItemDecoration(divider3)
        }

        fun bind(miniPoi: PoiMini) {
            // The title is reduced to plain text, and a null name becomes an empty title.
            binding.itemMiniPoiTitle.text = HtmlCompat.fromHtml(miniPoi.name ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            val description = HtmlCompat.fromHtml(miniPoi.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.itemMiniPoiDescription.text = description
            // The description view keeps the HTML spans, but itemMiniPoiTts gets the plain string.
            binding.itemMiniPoiTts.setText(description.toString())
            // Both coordinates are required. Otherwise the listener is cleared, so a recycled row
            // cannot navigate to the previous POI.
            if (miniPoi.latitude != null && miniPoi.longitude != null) {
                binding.itemMiniPoiNavigate.setOnClickListener(fun(_: View) {
                    IntentUtils.navigateByWalkTo(itemView.context, miniPoi.latitude, miniPoi.longitude)
                })
                binding.itemMiniPoiNavigate.visibility = View.VISIBLE
            }
            else {
                binding.itemMiniPoiNavigate.setOnClickListener(null)
                binding.itemMiniPoiNavigate.visibility = View.GONE
            }

            val uris = miniPoi.teaserPhotoUris
            miniGalleryAdapter.setData(uris)
            binding.itemMiniPoiGallery.visibility = if (uris.isNotEmpty()) View.VISIBLE else View.GONE
            // The tapped index comes from the teaser list but selects a photo in fullResPhotoUris,
            // so the two lists are read in the same order.
            miniGalleryAdapter.setOnClickListener { _, uriIndex ->
                IntentUtils.openGallery(itemView.context, miniPoi.fullResPhotoUris.toTypedArray(), uriIndex)
            }

            // Video links come first, then website links, and each kind gets its own icon.
            val links = mutableListOf<MiniPoiLinksAdapter.URIData>()

            // Malformed URLs are skipped
            miniPoi.videos?.mapNotNull { video -> video.url }
                ?.forEach { url ->
                    val data = try { MiniPoiLinksAdapter.URIData(URI(url),R.drawable.ic_baseline_ondemand_video_24) } catch (e: URISyntaxException) { null }
                    data?.let { links.add(it) }
                }

            // Website URLs that are null are dropped first, then any that fail to parse.
            miniPoi.websites?.mapNotNull { website -> website.url }
                ?.forEach { url ->
                    val data = try { MiniPoiLinksAdapter.URIData(URI(url), R.drawable.ic_baseline_language_24) } catch (e: URISyntaxException) { null }
                    data?.let { links.add(it) }
                }

            miniPoiLinksAdapter.setData(links)
            // The link row is hidden when no URL parsed, for example when both lists are null.
            binding.itemMiniPoiLinks.visibility = if (links.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
