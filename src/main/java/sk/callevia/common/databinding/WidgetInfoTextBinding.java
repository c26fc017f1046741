/*
 * Binds an image and a text in a merge-style layout whose children are merged into the caller's
 * parent, which then serves as the binding's root. bind throws a NullPointerException naming the
 * first of the two IDs that cannot be found.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetInfoTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView widgetInfoTextImage;

  @NonNull
  public final TextView widgetInfoTextText;

  private WidgetInfoTextBinding(@NonNull View rootView, @NonNull ImageView widgetInfoTextImage,
      @NonNull TextView widgetInfoTextText) {
    this.rootView = rootView;
    this.widgetInfoTextImage = widgetInfoTextImage;
    this.widgetInfoTextText = widgetInfoTextText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null because it receives the merged children and is the view bind
   * searches.
   */
  @NonNull
  public static WidgetInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_info_text, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetInfoTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_info_text_image;
      ImageView widgetInfoTextImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetInfoTextImage == null) {
        break missingId;
      }

      // Reached only once the image lookup has succeeded, so a missing text view gives
      // widget_info_text_text in the message.
      id = R.id.widget_info_text_text;
      TextView widgetInfoTextText = ViewBindings.findChildViewById(rootView, id);
      if (widgetInfoTextText == null) {
        break missingId;
      }

      // The (View) cast changes nothing, since rootView is already typed View.
      return new WidgetInfoTextBinding((View) rootView, widgetInfoTextImage, widgetInfoTextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
