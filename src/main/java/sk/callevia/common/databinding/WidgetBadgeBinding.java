/*
 * Binds the widget_badge layout's ImageView and TextView when the layout is inflated directly into
 * a caller's ViewGroup. The binding's root is that parent rather than a view of its own, so
 * getRoot returns the ViewGroup the caller passed in.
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

public final class WidgetBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView widgetBadgeImage;

  @NonNull
  public final TextView widgetBadgeText;

  private WidgetBadgeBinding(@NonNull View rootView, @NonNull ImageView widgetBadgeImage,
      @NonNull TextView widgetBadgeText) {
    this.rootView = rootView;
    this.widgetBadgeImage = widgetBadgeImage;
    this.widgetBadgeText = widgetBadgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required: the layout is always added into it, and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater attaches the layout's views to parent.
    inflater.inflate(R.layout.widget_badge, parent);
    // Binding the parent lets the lookups find the badge views among its descendants.
    return bind(parent);
  }

  @NonNull
  public static WidgetBadgeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.widget_badge_image;
      ImageView widgetBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetBadgeImage == null) {
        break missingId;
      }

      id = R.id.widget_badge_text;
      TextView widgetBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (widgetBadgeText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new WidgetBadgeBinding(rootView, widgetBadgeImage, widgetBadgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
