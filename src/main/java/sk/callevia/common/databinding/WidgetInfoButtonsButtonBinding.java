/*
 * Binds a button layout whose root is a FrameLayout that also serves as the clickable area, plus
 * an image and a text child. Unlike the merge-style bindings, inflate creates a standalone root,
 * attaches it to a parent only when asked, and then bind reads the children from that root. The
 * clickable field and the root refer to the same FrameLayout instance.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetInfoButtonsButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, so a listener set here acts on the whole root.
   */
  @NonNull
  public final FrameLayout infoButtonsClickable;

  @NonNull
  public final ImageView infoButtonsImage;

  @NonNull
  public final TextView infoButtonsText;

  private WidgetInfoButtonsButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout infoButtonsClickable, @NonNull ImageView infoButtonsImage,
      @NonNull TextView infoButtonsText) {
    this.rootView = rootView;
    this.infoButtonsClickable = infoButtonsClickable;
    this.infoButtonsImage = infoButtonsImage;
    this.infoButtonsText = infoButtonsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached view with no parent; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static WidgetInfoButtonsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInfoButtonsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for parent while the
    // check below does the adding; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_info_buttons_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInfoButtonsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed since the root is the clickable view; a root that is not a FrameLayout
      // fails here with a ClassCastException rather than a missing-ID error.
      FrameLayout infoButtonsClickable = (FrameLayout) rootView;

      id = R.id.info_buttons_image;
      ImageView infoButtonsImage = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonsImage == null) {
        break missingId;
      }

      id = R.id.info_buttons_text;
      TextView infoButtonsText = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonsText == null) {
        break missingId;
      }

      return new WidgetInfoButtonsButtonBinding((FrameLayout) rootView, infoButtonsClickable,
          infoButtonsImage, infoButtonsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
