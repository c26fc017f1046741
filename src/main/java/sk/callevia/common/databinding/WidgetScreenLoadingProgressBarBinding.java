/*
 * Wraps the single progress bar of the widget_screen_loading_progress_bar layout. It is reached
 * either through inflate into a caller's parent or through bind on a view that already holds the
 * bar. bind runs one lookup and either builds the instance or throws, so a returned binding always
 * has a non-null loader.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetScreenLoadingProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar widgetScreenLoadingProgressBarLoader;

  private WidgetScreenLoadingProgressBarBinding(@NonNull View rootView,
      @NonNull ProgressBar widgetScreenLoadingProgressBarLoader) {
    this.rootView = rootView;
    this.widgetScreenLoadingProgressBarLoader = widgetScreenLoadingProgressBarLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view passed to bind, and never the progress bar
    // itself.
    return rootView;
  }

  @NonNull
  public static WidgetScreenLoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_screen_loading_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetScreenLoadingProgressBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.widget_screen_loading_progress_bar_loader;
      ProgressBar widgetScreenLoadingProgressBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (widgetScreenLoadingProgressBarLoader == null) {
        break missingId;
      }

      return new WidgetScreenLoadingProgressBarBinding(rootView,
          widgetScreenLoadingProgressBarLoader);
    }
    // getResourceName turns the numeric id into the readable package:type/entry form for the
    // message. The failure surfaces as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
