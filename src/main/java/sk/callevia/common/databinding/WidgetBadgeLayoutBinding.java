/*
 * Gives access to the LinearLayoutCompat container from widget_badge_layout after that layout is
 * inflated into a caller-supplied ViewGroup, which then serves as the binding's root. With a
 * single child to find, bind uses a plain if check instead of a labeled block.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat widgetBadgeLayoutContainer;

  private WidgetBadgeLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat widgetBadgeLayoutContainer) {
    this.rootView = rootView;
    this.widgetBadgeLayoutContainer = widgetBadgeLayoutContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null, since the layout's views are added to it and it is what getRoot
    // returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_badge_layout, parent);
    // The container is searched under parent, so bind receives the parent, not an inflated root.
    return bind(parent);
  }

  @NonNull
  public static WidgetBadgeLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.widget_badge_layout_container;
    LinearLayoutCompat widgetBadgeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
    if (widgetBadgeLayoutContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WidgetBadgeLayoutBinding(rootView, widgetBadgeLayoutContainer);
  }
}
