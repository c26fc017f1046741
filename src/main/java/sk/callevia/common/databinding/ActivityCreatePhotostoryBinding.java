/*
 * Binds the activity_create_photostory layout's CoordinatorLayout root to final references for a
 * FragmentContainerView, a ScreenLoadingProgressBar and a Toolbar. inflate hands the root to bind,
 * which resolves the three ids in that order. It builds the binding only when all three are
 * present and otherwise throws with the first absent id.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;

public final class ActivityCreatePhotostoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the container view is held; the binding keeps no reference to whatever fragment is placed
   * in it.
   */
  @NonNull
  public final FragmentContainerView activityCreatePhotostoryFragment;

  @NonNull
  public final ScreenLoadingProgressBar activityCreatePhotostoryLoader;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCreatePhotostoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView activityCreatePhotostoryFragment,
      @NonNull ScreenLoadingProgressBar activityCreatePhotostoryLoader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityCreatePhotostoryFragment = activityCreatePhotostoryFragment;
    this.activityCreatePhotostoryLoader = activityCreatePhotostoryLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePhotostoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePhotostoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next lines so bind always runs on the root alone; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_create_photostory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePhotostoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activity_create_photostory_fragment;
      FragmentContainerView activityCreatePhotostoryFragment = ViewBindings.findChildViewById(rootView, id);
      if (activityCreatePhotostoryFragment == null) {
        break missingId;
      }

      id = R.id.activity_create_photostory_loader;
      ScreenLoadingProgressBar activityCreatePhotostoryLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityCreatePhotostoryLoader == null) {
        break missingId;
      }

      // Checked last: a layout missing only the toolbar still passes the first two lookups before
      // failing here with the toolbar id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views are non-null here; the root cast is the final check and throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityCreatePhotostoryBinding((CoordinatorLayout) rootView,
          activityCreatePhotostoryFragment, activityCreatePhotostoryLoader, toolbar);
    }
    // Turns the failing numeric id into its package:id/entry name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
