/*
 * Gives typed access to the brand-pick layout's empty-state text, list, loader and toolbar. Both
 * inflate overloads inflate the layout, then bind resolves each view by id and builds an immutable
 * holder. bind throws instead of returning when any view is missing, and getRoot returns the
 * CoordinatorLayout root.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;

public final class ActivityBrandPickBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activityBrandPickEmpty;

  @NonNull
  public final RecyclerView activityBrandPickList;

  @NonNull
  public final ScreenLoadingProgressBar activityBrandPickLoader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ActivityBrandPickBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityBrandPickEmpty, @NonNull RecyclerView activityBrandPickList,
      @NonNull ScreenLoadingProgressBar activityBrandPickLoader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityBrandPickEmpty = activityBrandPickEmpty;
    this.activityBrandPickList = activityBrandPickList;
    this.activityBrandPickLoader = activityBrandPickLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs. Attaching
    // to the parent happens separately through addView.
    View root = inflater.inflate(R.layout.activity_brand_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandPickBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that failed. Because lookups run in this order, a
    // layout missing both the loader and the toolbar reports the loader.
    missingId: {
      id = R.id.activity_brand_pick_empty;
      TextView activityBrandPickEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activityBrandPickEmpty == null) {
        break missingId;
      }

      id = R.id.activity_brand_pick_list;
      RecyclerView activityBrandPickList = ViewBindings.findChildViewById(rootView, id);
      if (activityBrandPickList == null) {
        break missingId;
      }

      id = R.id.activity_brand_pick_loader;
      ScreenLoadingProgressBar activityBrandPickLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityBrandPickLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityBrandPickBinding((CoordinatorLayout) rootView, activityBrandPickEmpty,
          activityBrandPickList, activityBrandPickLoader, toolbar);
    }
    // Runs only after a break and converts the failed id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
