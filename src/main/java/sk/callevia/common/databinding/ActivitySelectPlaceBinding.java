/*
 * Holds typed handles to the views of the activity_select_place layout so callers reach them
 * without their own findViewById calls. Both inflate overloads build the layout and pass its root
 * to bind, which looks up six required children by ID in a fixed order and stops at the first one
 * that is absent. A returned instance never changes: all fields are final, each was checked
 * non-null in bind, and getRoot hands back the same view bind received.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivitySelectPlaceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; it is distinct from
   * activitySelectPlaceCoordinator, which is a child found under it by its own ID.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activitySelectPlaceCoordinator;

  @NonNull
  public final EditText activitySelectPlaceInput;

  @NonNull
  public final ScreenLoadingProgressBar activitySelectPlaceLoader;

  @NonNull
  public final TextView activitySelectPlaceMessage;

  @NonNull
  public final RecyclerView activitySelectPlaceRecycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelectPlaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activitySelectPlaceCoordinator,
      @NonNull EditText activitySelectPlaceInput,
      @NonNull ScreenLoadingProgressBar activitySelectPlaceLoader,
      @NonNull TextView activitySelectPlaceMessage,
      @NonNull RecyclerView activitySelectPlaceRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activitySelectPlaceCoordinator = activitySelectPlaceCoordinator;
    this.activitySelectPlaceInput = activitySelectPlaceInput;
    this.activitySelectPlaceLoader = activitySelectPlaceLoader;
    this.activitySelectPlaceMessage = activitySelectPlaceMessage;
    this.activitySelectPlaceRecycler = activitySelectPlaceRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters, while the
    // attach itself happens only in the addView below; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_select_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the search, so breaking out of this block leaves id
    // naming the first missing view.
    missingId: {
      id = R.id.activity_select_place_coordinator;
      CoordinatorLayout activitySelectPlaceCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectPlaceCoordinator == null) {
        break missingId;
      }

      id = R.id.activity_select_place_input;
      EditText activitySelectPlaceInput = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectPlaceInput == null) {
        break missingId;
      }

      id = R.id.activity_select_place_loader;
      ScreenLoadingProgressBar activitySelectPlaceLoader = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectPlaceLoader == null) {
        break missingId;
      }

      id = R.id.activity_select_place_message;
      TextView activitySelectPlaceMessage = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectPlaceMessage == null) {
        break missingId;
      }

      id = R.id.activity_select_place_recycler;
      RecyclerView activitySelectPlaceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectPlaceRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView itself must be a CoordinatorLayout
      // or the cast throws ClassCastException.
      return new ActivitySelectPlaceBinding((CoordinatorLayout) rootView,
          activitySelectPlaceCoordinator, activitySelectPlaceInput, activitySelectPlaceLoader,
          activitySelectPlaceMessage, activitySelectPlaceRecycler, toolbar);
    }
    // Example: if the coordinator is found but the input is absent, id is
    // R.id.activity_select_place_input, so the message carries that resource name and the loader,
    // message, recycler and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
