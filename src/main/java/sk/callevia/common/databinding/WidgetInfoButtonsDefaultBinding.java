/*
 * Binds the default info button, whose root LinearLayoutCompat doubles as the clickable area and
 * holds an image and a text. inflate creates the root without attaching it, adds it to parent only
 * if asked, and passes it to bind. The clickable field and getRoot return the same instance, so
 * only the image and text are looked up by ID.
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

public final class WidgetInfoButtonsDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat infoButtonsClickable;

  @NonNull
  public final ImageView infoButtonsImage;

  @NonNull
  public final TextView infoButtonsText;

  private WidgetInfoButtonsDefaultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat infoButtonsClickable, @NonNull ImageView infoButtonsImage,
      @NonNull TextView infoButtonsText) {
    this.rootView = rootView;
    this.infoButtonsClickable = infoButtonsClickable;
    this.infoButtonsImage = infoButtonsImage;
    this.infoButtonsText = infoButtonsText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached binding; the caller is responsible for adding getRoot to a container.
   */
  @NonNull
  public static WidgetInfoButtonsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInfoButtonsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is attached just below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_info_buttons_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInfoButtonsDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any type other than LinearLayoutCompat fails here with a ClassCastException,
      // before either lookup runs.
      LinearLayoutCompat infoButtonsClickable = (LinearLayoutCompat) rootView;

      id = R.id.info_buttons_image;
      ImageView infoButtonsImage = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonsImage == null) {
        break missingId;
      }

      // Looked up after the image, so when both are missing the error names the image.
      id = R.id.info_buttons_text;
      TextView infoButtonsText = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonsText == null) {
        break missingId;
      }

      return new WidgetInfoButtonsDefaultBinding((LinearLayoutCompat) rootView,
          infoButtonsClickable, infoButtonsImage, infoButtonsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
