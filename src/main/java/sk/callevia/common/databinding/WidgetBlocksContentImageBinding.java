/*
 * Wraps the widget_blocks_content_image layout, whose root is a LinearLayoutCompat holding an
 * ImageView and a TextView, and exposes those two children as final fields. Both inflate overloads
 * end in bind. bind looks up the two children by id and builds the wrapper only when both are
 * found. Otherwise it throws with the resource name of the first id it could not find.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetBlocksContentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView widgetBlocksContentImageImage;

  @NonNull
  public final TextView widgetBlocksContentImageSource;

  private WidgetBlocksContentImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView widgetBlocksContentImageImage,
      @NonNull TextView widgetBlocksContentImageSource) {
    this.rootView = rootView;
    this.widgetBlocksContentImageImage = widgetBlocksContentImageImage;
    this.widgetBlocksContentImageSource = widgetBlocksContentImageSource;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBlocksContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBlocksContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params, but never attaches the view.
    // Attaching is done by the check below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_blocks_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBlocksContentImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.widget_blocks_content_image_image;
      ImageView widgetBlocksContentImageImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetBlocksContentImageImage == null) {
        break missingId;
      }

      id = R.id.widget_blocks_content_image_source;
      TextView widgetBlocksContentImageSource = ViewBindings.findChildViewById(rootView, id);
      if (widgetBlocksContentImageSource == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here, even after both children were found.
      return new WidgetBlocksContentImageBinding((LinearLayoutCompat) rootView,
          widgetBlocksContentImageImage, widgetBlocksContentImageSource);
    }
    // Reached only through a break, so id holds the lookup that returned null. For example, a
    // missing source view yields the full resource name of widget_blocks_content_image_source in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
