/*
 * Binds the title and subtitle texts of a merge-style nav button layout. inflate merges the
 * layout's children into the given parent and binds that parent as root, and bind can also be
 * called directly on a container that already has them. The subtitle is looked up before the
 * title, so if both are missing the error names the subtitle.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetNavButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView widgetNavButtonSubtitle;

  @NonNull
  public final TextView widgetNavButtonTitle;

  private WidgetNavButtonBinding(@NonNull View rootView,
      @NonNull TextView widgetNavButtonSubtitle, @NonNull TextView widgetNavButtonTitle) {
    this.rootView = rootView;
    this.widgetNavButtonSubtitle = widgetNavButtonSubtitle;
    this.widgetNavButtonTitle = widgetNavButtonTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout's children are added straight into it and getRoot later
   * returns it.
   */
  @NonNull
  public static WidgetNavButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_nav_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetNavButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_nav_button_subtitle;
      TextView widgetNavButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetNavButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.widget_nav_button_title;
      TextView widgetNavButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetNavButtonTitle == null) {
        break missingId;
      }

      return new WidgetNavButtonBinding((View) rootView, widgetNavButtonSubtitle,
          widgetNavButtonTitle);
    }
    // Only reached after a break, with id holding whichever of the two IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
