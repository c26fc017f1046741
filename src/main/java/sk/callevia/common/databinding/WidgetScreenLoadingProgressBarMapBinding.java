/*
 * Binds a layout with no child views exposed, so an instance carries only its root; inflate adds
 * the layout's views to the given parent and binds that parent.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetScreenLoadingProgressBarMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WidgetScreenLoadingProgressBarMapBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetScreenLoadingProgressBarMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_screen_loading_progress_bar_map, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetScreenLoadingProgressBarMapBinding bind(@NonNull View rootView) {
    // With nothing to look up, a null root is the only failure case, and it is reported as
    // "rootView" rather than with a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetScreenLoadingProgressBarMapBinding(rootView);
  }
}
