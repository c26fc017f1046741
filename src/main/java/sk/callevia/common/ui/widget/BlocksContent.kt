/*
 * Renders a list of content blocks as stacked child views inside a vertical layout. A caller
 * passes blocks to addBlocks or addBlock, which routes each block by its name to a builder that
 * reads the needed parameters. Each builder inflates a binding detached from this layout, fills it
 * with HTML text or a Glide-loaded image, and then appends it. Point-of-interest game blocks add
 * up to four separate views, and a generated view id links the hint to its solution. removeBlocks
 * clears every child so the content can be rebuilt.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import java.net.URI
import java.net.URISyntaxException
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sk.callevia.common.Config
import sk.callevia.common.R
import sk.callevia.common.data.model.Block
import sk.callevia.common.data.model.BlockParam
import sk.callevia.common.databinding.WidgetBlocksContentImageBinding
import sk.callevia.common.databinding.WidgetBlocksContentPoiGameHintBinding
import sk.callevia.common.databinding.WidgetBlocksContentPoiGameLegendBinding
import sk.callevia.common.databinding.WidgetBlocksContentPoiGameQuestionBinding
import sk.callevia.common.databinding.WidgetBlocksContentPoiGameSolutionBinding
import sk.callevia.common.databinding.WidgetBlocksContentTextBinding
import sk.callevia.common.databinding.WidgetBlocksContentTextImageBinding
import sk.callevia.common.util.trimAll

class BlocksContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Log tag used when an image URI cannot be built.
         */
        private val TAG = BlocksContent::class.java.simpleName

        /**
         * Block names that addBlock matches exactly and case-sensitively; a block with any other
         * name adds no view.
         */
        private const val BLOCK_TEXT = "Text"
        private const val BLOCK_PHOTO = "Photo"
        private const val BLOCK_TEXT_PHOTO = "TextPhoto"
        private const val BLOCK_POI_GAME = "PoiGame"

        /**
         * Path segment placed between the resource type and the file name in every image URI built
         * here.
         */
        private const val IMAGE_TYPE_PHOTO = "gallery"

        /**
         * Source dates are formatted in this zone, so the printed day does not depend on the
         * device time zone.
         */
        private val SOURCE_DATE_TIMEZONE = TimeZone.getTimeZone("Europe/Bratislava")
    }

    init {
        orientation = VERTICAL
        // With SHOW_DIVIDER_MIDDLE, this drawable appears only between children, never above the
        // first or below the last.
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.blocks_content_divider)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    /**
     * Blocks are appended in list order after any views already present, so callers that rebuild
     * should call removeBlocks first.
     */
    fun addBlocks(blocks: List<Block<out BlockParam>>) {
        blocks.forEach { block -> addBlock(block) }
    }

    fun addBlock(block: Block<out BlockParam>) {
        // Blocks with no name or with no parameters are dropped before dispatch, which lets the
        // builders dereference params with !!.
        when {
            block.name == null -> return
            block.params.isNullOrEmpty() -> return
            block.name != null -> {
                when (block.name) {
                    BLOCK_TEXT -> addTextBlock(block)
                    BLOCK_PHOTO -> addPhotoBlock(block)
                    BLOCK_TEXT_PHOTO -> addTextPhotoBlock(block)
                    BLOCK_POI_GAME -> addPoiGameBlock(block)
                }
            }
        }
    }

    fun removeBlocks() {
        removeAllViews()
    }

    private fun addTextBlock(block: Block<out BlockParam>) {
        // Takes the last non-blank description, so a later blank entry does not hide an earlier
        // one: for [description="A", description=" "] the text is "A". The block adds nothing if
        // no such entry exists.
        val description = block.params!!
            .lastOrNull { param ->
                param.name == "description"
                        && !param.value.isNullOrBlank()
            }
            ?.value
            ?: return
        // Inflated with attachToParent false so that addView below is the only point where the
        // view joins this layout.
        val view = WidgetBlocksContentTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        )
        view.root.apply {
            text = HtmlCompat.fromHtml(
                description.trimAll(),
                HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE,
            )
            // Needed so that links in the parsed HTML respond to taps instead of rendering as
            // plain styled text.
            movementMethod = LinkMovementMethod.getInstance()
        }
        addView(view.root)
    }

    private fun addPhotoBlock(block: Block<out BlockParam>) {
        // Only the first file_name entry is checked, and a blank value ends the block even when a
        // later entry holds a name: for [file_name="", file_name="b.jpg"] no view is added.
        val fileName = block.params!!
            .firstOrNull { param ->
                param.name == "file_name"
            }
            ?.value
            ?.takeIf { it.isNotBlank() }
            ?: return
        val view = WidgetBlocksContentImageBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        )
        view.widgetBlocksContentImageImage.apply {
            // Clips the loaded bitmap to the view outline, so the image follows the shape of the
            // view's background.
            clipToOutline = true
            loadImageInto(
                target = this,
                imageUri = getImageUri(block.resourceType, IMAGE_TYPE_PHOTO, fileName.trimAll()),
            )
        }
        // The source caption stays hidden unless the source has a non-blank name; the date is
        // optional.
        block.source?.let { source ->
            if (!source.name.isNullOrBlank()) {
                view.widgetBlocksContentImageSource.apply {
                    text = buildSource(source.name, block.sourceDate)
                    isVisible = true
                }
            }
        }
        addView(view.root)
    }

    private fun addTextPhotoBlock(block: Block<out BlockParam>) {
        // The last parameter of each name decides; a blank value clears it
        val fileName = block.params!!
            .lastOrNull { param ->
                param.name == "file_name"
            }
            ?.value
            ?.takeIf { it.isNotBlank() }
        val description = block.params!!
            .lastOrNull { param ->
                param.name == "description"
            }
            ?.value
            ?.takeIf { it.isNotBlank() }
        // The block is skipped only when both parts are missing; otherwise each part is shown only
        // if present, so an image-only or text-only layout is possible.
        if (fileName == null && description == null) {
            return
        }
        val view = WidgetBlocksContentTextImageBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        )
        fileName?.let {
            view.blockTextImageImage.apply {
                clipToOutline = true
                isVisible = true
                loadImageInto(
                    target = this,
                    imageUri = getImageUri(block.resourceType, IMAGE_TYPE_PHOTO, fileName.trimAll()),
                )
            }
        }
        block.source?.let { source ->
            if (!source.name.isNullOrBlank()) {
                view.blockTextImageSource.apply {
                    text = buildSource(source.name, block.sourceDate)
                    isVisible = true
                }
            }
        }
        description?.let {
            view.blockTextImageText.apply {
                text = HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE,
                )
                isVisible = true
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        addView(view.root)
    }

    private fun addPoiGameBlock(block: Block<out BlockParam>) {
        // Generated once for each game block, so the hint of one block can only find the solution
        // of the same block even when several game blocks are shown.
        val solutionId = ViewCompat.generateViewId()
        // Each part uses the first parameter with its name. Views are always added in the order
        // legend, question, hint, solution, whatever order the parameters arrive in.
        val params = block.params ?: emptyList()

        val legend =
            params.find { param ->
                param.name == "legend"
            }
        if (legend != null) {
            addLegendView(legend)
        }

        val question =
            params.find { param ->
                param.name == "question"
            }
        if (question != null) {
            addQuestionView(question)
        }

        val hint =
            params.find { param ->
                param.name == "hint"
            }
        // The hint goes in before the solution, but its listener only looks up the solution id
        // when it is expanded, by which time the solution view has been added. If the block has no
        // solution, the lookup returns null and nothing changes.
        if (hint != null) {
            addHintView(hint, solutionId)
        }

        val solution =
            params.find { param ->
                param.name == "solution"
            }
        if (solution != null) {
            addSolutionView(solution, solutionId)
        }
    }

    private fun addLegendView(param: BlockParam) {
        val view = WidgetBlocksContentPoiGameLegendBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        )
        view.root.apply {
            // A null value renders as empty text rather than skipping the view.
            text = HtmlCompat.fromHtml(
                param.value ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            movementMethod = LinkMovementMethod.getInstance()
        }
        addView(view.root)
    }

    private fun addQuestionView(param: BlockParam) {
        val view = WidgetBlocksContentPoiGameQuestionBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        )
        view.widgetBlocksContentPoiGameQuestionText.apply {
            text = HtmlCompat.fromHtml(
                param.value ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            movementMethod = LinkMovementMethod.getInstance()
        }
        addView(view.root)
    }

    private fun addHintView(
        param: BlockParam,
        solutionId: Int,
    ) {
        val view = WidgetBlocksContentPoiGameHintBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        )
        view.root.apply {
            title = context.getString(R.string.label_hint)
            text = HtmlCompat.fromHtml(
                param.value ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Counts hint openings and unlocks the solution once the hint was opened
            setOnExpandListener {
                // The count lives in a view tag on the hint itself, so it survives repeated
                // expands. The first expand gives 0 + 1 = 1, which meets the threshold.
                val count: Int = (view.root.getTag(R.id.view_tag_hint_count) as? Int ?: 0) + 1
                view.root.setTag(R.id.view_tag_hint_count, count)
                (this@BlocksContent.findViewById<Expandable>(solutionId))?.apply {
                    isEnabled = count >= 1
                }
            }
        }
        addView(view.root)
    }

    private fun addSolutionView(
        param: BlockParam,
        solutionId: Int,
    ) {
        val view = WidgetBlocksContentPoiGameSolutionBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        )
        view.root.apply {
            title = context.getString(R.string.label_solution)
            text = HtmlCompat.fromHtml(
                param.value ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Starts locked, and only the hint listener in addHintView enables it. A game block
            // without a hint therefore keeps its solution disabled.
            isEnabled = false
            id = solutionId
        }
        addView(view.root)
    }

    private fun getImageUri(
        resourceType: String?,
        imageType: String,
        fileName: String?,
    ): URI? {
        return try {
            // Joins the base, resource type, image type and file name. For example, resourceType
            // "poi" and file "a.jpg" give base + "poi/gallery/a.jpg". A null resourceType is
            // inserted as the text "null".
            URI("${Config.StaticContent.STATIC_CONTENT_IMAGES}$resourceType/$imageType/$fileName")
        } catch (e: URISyntaxException) {
            // A malformed name does not throw to the caller. The null result makes loadImageInto
            // show the fallback drawable.
            Log.e(TAG, "Error parsing URI for photo in a block", e)
            null
        }
    }

    private fun loadImageInto(
        target: ImageView,
        imageUri: URI?,
    ) {
        // Without a URI, the fallback is set directly so that Glide is never called with nothing
        // to load.
        if (imageUri == null) {
            target.setImageDrawable(ContextCompat.getDrawable(target.context, R.drawable.image_fallback))
        } else {
            Glide
                .with(target)
                .load(imageUri.toString())
                .placeholder(ContextCompat.getDrawable(target.context, R.drawable.image_fallback))
                .error(ContextCompat.getDrawable(target.context, R.drawable.image_fallback))
                .into(target)
        }
    }

    private fun buildSource(
        sourceName: String?,
        sourceDate: Date?
    ): String {
        // Builds "label name" and adds " (date)" only when a date exists, for example label, a
        // space, "Museum" and then the short date in parentheses.
        return StringBuilder().apply {
            append(context.getString(R.string.label_source_colon))
            append(" ")
            append(sourceName)
            sourceDate?.let {
                append(" ")
                append("(")
                append(
                    DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                        .apply {
                            timeZone = SOURCE_DATE_TIMEZONE
                        }
                        .format(it)
                )
                append(")")
            }
        }.toString()
    }
}
