/*
 * Exposes the FrameLayout container of the widget_slideshow layout as a field. inflate places the
 * layout's views inside the caller's parent, and bind then looks the container up beneath that
 * parent.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetSlideshowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Never null on a constructed instance, because bind throws before construction when the
   * container is absent.
   */
  @NonNull
  public final FrameLayout widgetSlideshowContainer;

  private WidgetSlideshowBinding(@NonNull View rootView,
      @NonNull FrameLayout widgetSlideshowContainer) {
    this.rootView = rootView;
    this.widgetSlideshowContainer = widgetSlideshowContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_slideshow, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSlideshowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Only one id is checked, so every failure message names widget_slideshow_container. Calling
      // bind on a view whose tree lacks it, such as a parent that was never inflated into, ends
      // here.
      id = R.id.widget_slideshow_container;
      FrameLayout widgetSlideshowContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetSlideshowContainer == null) {
        break missingId;
      }

      return new WidgetSlideshowBinding(rootView, widgetSlideshowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
