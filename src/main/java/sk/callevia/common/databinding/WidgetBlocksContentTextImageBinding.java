/*
 * Wraps the widget_blocks_content_text_image layout, a LinearLayoutCompat root with an image, a
 * source label and a text label exposed as fields. Both inflate overloads end in bind. bind looks
 * up the three children in order and builds the wrapper only when all exist; otherwise it throws
 * naming the first id not found. Field names follow the block_text_image ids rather than the
 * layout's name.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetBlocksContentTextImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by id block_text_image_image; like the other fields it is set once and is never null in
   * a built instance.
   */
  @NonNull
  public final AppCompatImageView blockTextImageImage;

  @NonNull
  public final AppCompatTextView blockTextImageSource;

  @NonNull
  public final AppCompatTextView blockTextImageText;

  private WidgetBlocksContentTextImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView blockTextImageImage,
      @NonNull AppCompatTextView blockTextImageSource,
      @NonNull AppCompatTextView blockTextImageText) {
    this.rootView = rootView;
    this.blockTextImageImage = blockTextImageImage;
    this.blockTextImageSource = blockTextImageSource;
    this.blockTextImageText = blockTextImageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBlocksContentTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBlocksContentTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; a true attachToParent then calls addView on
    // parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.widget_blocks_content_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBlocksContentTextImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.block_text_image_image;
      // Lookups run image, source, text; the order decides which id is reported when several are
      // absent.
      AppCompatImageView blockTextImageImage = ViewBindings.findChildViewById(rootView, id);
      if (blockTextImageImage == null) {
        break missingId;
      }

      id = R.id.block_text_image_source;
      AppCompatTextView blockTextImageSource = ViewBindings.findChildViewById(rootView, id);
      if (blockTextImageSource == null) {
        break missingId;
      }

      id = R.id.block_text_image_text;
      AppCompatTextView blockTextImageText = ViewBindings.findChildViewById(rootView, id);
      if (blockTextImageText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new WidgetBlocksContentTextImageBinding((LinearLayoutCompat) rootView,
          blockTextImageImage, blockTextImageSource, blockTextImageText);
    }
    // id holds the first lookup that failed. For example, with source and text both missing, the
    // image lookup succeeds, the source lookup breaks out, and the message names
    // block_text_image_source, not block_text_image_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
