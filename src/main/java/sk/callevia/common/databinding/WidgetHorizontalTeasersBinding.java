/*
 * Gives typed access to a loader, a message text and a recycler inside a merge-style layout.
 * inflate merges the layout's children into the supplied parent and binds that parent as root, so
 * getRoot returns the caller's own container. bind searches for each ID in turn, and the first one
 * absent ends the search and becomes a NullPointerException naming that ID. All three views must
 * exist for a binding to be built.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;

public final class WidgetHorizontalTeasersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the project's ScreenLoadingProgressBar, so the view under this ID must be that class
   * or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ScreenLoadingProgressBar widgetHorizontalTeasersLoader;

  @NonNull
  public final TextView widgetHorizontalTeasersMessage;

  @NonNull
  public final RecyclerView widgetHorizontalTeasersRecycler;

  private WidgetHorizontalTeasersBinding(@NonNull View rootView,
      @NonNull ScreenLoadingProgressBar widgetHorizontalTeasersLoader,
      @NonNull TextView widgetHorizontalTeasersMessage,
      @NonNull RecyclerView widgetHorizontalTeasersRecycler) {
    this.rootView = rootView;
    this.widgetHorizontalTeasersLoader = widgetHorizontalTeasersLoader;
    this.widgetHorizontalTeasersMessage = widgetHorizontalTeasersMessage;
    this.widgetHorizontalTeasersRecycler = widgetHorizontalTeasersRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHorizontalTeasersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the children to the non-null parent, which is why bind
    // receives parent rather than a returned view.
    inflater.inflate(R.layout.widget_horizontal_teasers, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetHorizontalTeasersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_horizontal_teasers_loader;
      ScreenLoadingProgressBar widgetHorizontalTeasersLoader = ViewBindings.findChildViewById(rootView, id);
      if (widgetHorizontalTeasersLoader == null) {
        break missingId;
      }

      id = R.id.widget_horizontal_teasers_message;
      TextView widgetHorizontalTeasersMessage = ViewBindings.findChildViewById(rootView, id);
      if (widgetHorizontalTeasersMessage == null) {
        break missingId;
      }

      id = R.id.widget_horizontal_teasers_recycler;
      RecyclerView widgetHorizontalTeasersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (widgetHorizontalTeasersRecycler == null) {
        break missingId;
      }

      return new WidgetHorizontalTeasersBinding((View) rootView, widgetHorizontalTeasersLoader,
          widgetHorizontalTeasersMessage, widgetHorizontalTeasersRecycler);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
