/*
 * Binds the activity_category_pick layout, whose root is a CoordinatorLayout, to final references
 * for a TextView, a RecyclerView, a ScreenLoadingProgressBar and a Toolbar. Either inflate
 * overload hands the fresh root to bind. bind either finds all four children by id and passes them
 * to the private constructor, or throws naming the first id that is absent.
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

public final class ActivityCategoryPickBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activityCategoryPickEmpty;

  @NonNull
  public final RecyclerView activityCategoryPickList;

  @NonNull
  public final ScreenLoadingProgressBar activityCategoryPickLoader;

  /**
   * The toolbar uses the unprefixed id toolbar, which the other layouts bound in this package also
   * use; the lookup is scoped to this root, so only a toolbar beneath it is found.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityCategoryPickBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityCategoryPickEmpty, @NonNull RecyclerView activityCategoryPickList,
      @NonNull ScreenLoadingProgressBar activityCategoryPickLoader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityCategoryPickEmpty = activityCategoryPickEmpty;
    this.activityCategoryPickList = activityCategoryPickList;
    this.activityCategoryPickLoader = activityCategoryPickLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the detached root; a requested attach happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_category_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryPickBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order is empty, list, loader, toolbar; a layout missing both the list and the
      // toolbar reports only the list.
      id = R.id.activity_category_pick_empty;
      TextView activityCategoryPickEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activityCategoryPickEmpty == null) {
        break missingId;
      }

      id = R.id.activity_category_pick_list;
      RecyclerView activityCategoryPickList = ViewBindings.findChildViewById(rootView, id);
      if (activityCategoryPickList == null) {
        break missingId;
      }

      id = R.id.activity_category_pick_loader;
      ScreenLoadingProgressBar activityCategoryPickLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityCategoryPickLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast to CoordinatorLayout comes last and
      // throws ClassCastException for any other root type.
      return new ActivityCategoryPickBinding((CoordinatorLayout) rootView, activityCategoryPickEmpty,
          activityCategoryPickList, activityCategoryPickLoader, toolbar);
    }
    // The resource name, of the form package:id/entry, makes the message name the missing view,
    // e.g. id/activity_category_pick_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
