/*
 * Binds the switch and title of the widget_option layout to fields once that layout's views are
 * placed inside a parent the caller gives. inflate adds them and hands that parent to bind, so
 * getRoot returns the caller's parent. bind looks the switch up first and the title second, and
 * throws if either is absent.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchMaterial widgetOptionSwitch;

  @NonNull
  public final TextView widgetOptionTitle;

  private WidgetOptionBinding(@NonNull View rootView,
      @NonNull SwitchMaterial widgetOptionSwitch, @NonNull TextView widgetOptionTitle) {
    this.rootView = rootView;
    this.widgetOptionSwitch = widgetOptionSwitch;
    this.widgetOptionTitle = widgetOptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the views to parent at once, which
    // bind relies on when it searches that parent.
    inflater.inflate(R.layout.widget_option, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.widget_option_switch;
      SwitchMaterial widgetOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (widgetOptionSwitch == null) {
        break missingId;
      }

      id = R.id.widget_option_title;
      TextView widgetOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetOptionTitle == null) {
        break missingId;
      }

      return new WidgetOptionBinding(rootView, widgetOptionSwitch, widgetOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported: when the switch is absent, the title is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
