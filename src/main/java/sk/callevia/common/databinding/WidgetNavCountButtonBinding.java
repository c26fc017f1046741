/*
 * Holds the subtitle and title text views of the widget_nav_count_button layout as fields, along
 * with the root they sit under. inflate adds the layout's views straight into a parent the caller
 * supplies and then passes that same parent to bind. bind looks up the subtitle first, then the
 * title, and builds the instance only when both are found. Otherwise it throws, naming the first
 * id it could not find.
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

public final class WidgetNavCountButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView widgetNavCountButtonSubtitle;

  @NonNull
  public final TextView widgetNavCountButtonTitle;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already checked for
   * null.
   */
  private WidgetNavCountButtonBinding(@NonNull View rootView,
      @NonNull TextView widgetNavCountButtonSubtitle, @NonNull TextView widgetNavCountButtonTitle) {
    this.rootView = rootView;
    this.widgetNavCountButtonSubtitle = widgetNavCountButtonSubtitle;
    this.widgetNavCountButtonTitle = widgetNavCountButtonTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavCountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent", because the views are
    // added to the parent itself and there would be nothing to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_nav_count_button, parent);
    // The same parent is both searched and kept as the root, so getRoot later returns the caller's
    // container rather than a view from the layout.
    return bind(parent);
  }

  @NonNull
  public static WidgetNavCountButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.widget_nav_count_button_subtitle;
      TextView widgetNavCountButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetNavCountButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.widget_nav_count_button_title;
      TextView widgetNavCountButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetNavCountButtonTitle == null) {
        break missingId;
      }

      return new WidgetNavCountButtonBinding(rootView, widgetNavCountButtonSubtitle,
          widgetNavCountButtonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
