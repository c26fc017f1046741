/*
 * Wraps the activity_tag_pick layout: the inflate overloads build it, and bind collects four
 * required children by ID, throwing NullPointerException that names the first one not found. No
 * coordinator child is looked up here; the root CoordinatorLayout is simply the view handed to
 * bind and returned by getRoot.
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

public final class ActivityTagPickBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activityTagPickEmpty;

  @NonNull
  public final RecyclerView activityTagPickList;

  @NonNull
  public final ScreenLoadingProgressBar activityTagPickLoader;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTagPickBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityTagPickEmpty, @NonNull RecyclerView activityTagPickList,
      @NonNull ScreenLoadingProgressBar activityTagPickLoader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityTagPickEmpty = activityTagPickEmpty;
    this.activityTagPickList = activityTagPickList;
    this.activityTagPickLoader = activityTagPickLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind then casts;
    // attaching, when asked, goes through parent.addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tag_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagPickBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run empty, list, loader, toolbar; whichever fails first is the one reported, because
    // id is set just before each search.
    missingId: {
      id = R.id.activity_tag_pick_empty;
      TextView activityTagPickEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activityTagPickEmpty == null) {
        break missingId;
      }

      id = R.id.activity_tag_pick_list;
      RecyclerView activityTagPickList = ViewBindings.findChildViewById(rootView, id);
      if (activityTagPickList == null) {
        break missingId;
      }

      id = R.id.activity_tag_pick_loader;
      ScreenLoadingProgressBar activityTagPickLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityTagPickLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four children were checked non-null above; the cast requires the inflated root to be a
      // CoordinatorLayout.
      return new ActivityTagPickBinding((CoordinatorLayout) rootView, activityTagPickEmpty,
          activityTagPickList, activityTagPickLoader, toolbar);
    }
    // Example: a layout lacking the loader leaves id as R.id.activity_tag_pick_loader and a
    // message ending in that resource name; the toolbar check is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
