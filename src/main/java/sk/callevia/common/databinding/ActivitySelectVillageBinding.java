/*
 * Binds the activity_select_village layout to eight typed, non-null view fields plus its root. The
 * two inflate overloads only create the view tree; bind does the lookups, checking each ID in turn
 * and throwing on the first missing one, so a caller gets either a complete binding or an
 * exception. Fields are final and set once in the private constructor, which only bind calls, so
 * getRoot returns the view that was bound.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;

public final class ActivitySelectVillageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the cast in bind fixes its type as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activitySelectVillageCoordinator;

  @NonNull
  public final EditText activitySelectVillageInput;

  @NonNull
  public final ScreenLoadingProgressBar activitySelectVillageLoader;

  @NonNull
  public final TextView activitySelectVillageMessage;

  /**
   * Two fields share the LinearLayoutCompat type, and each is tied only to its own ID in bind, so
   * swapping those two IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final LinearLayoutCompat activitySelectVillageMyLocation;

  @NonNull
  public final RecyclerView activitySelectVillageRecycler;

  @NonNull
  public final LinearLayoutCompat activitySelectVillageWholeSlovakia;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelectVillageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activitySelectVillageCoordinator,
      @NonNull EditText activitySelectVillageInput,
      @NonNull ScreenLoadingProgressBar activitySelectVillageLoader,
      @NonNull TextView activitySelectVillageMessage,
      @NonNull LinearLayoutCompat activitySelectVillageMyLocation,
      @NonNull RecyclerView activitySelectVillageRecycler,
      @NonNull LinearLayoutCompat activitySelectVillageWholeSlovakia, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activitySelectVillageCoordinator = activitySelectVillageCoordinator;
    this.activitySelectVillageInput = activitySelectVillageInput;
    this.activitySelectVillageLoader = activitySelectVillageLoader;
    this.activitySelectVillageMessage = activitySelectVillageMessage;
    this.activitySelectVillageMyLocation = activitySelectVillageMyLocation;
    this.activitySelectVillageRecycler = activitySelectVillageRecycler;
    this.activitySelectVillageWholeSlovakia = activitySelectVillageWholeSlovakia;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVillageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built with no parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVillageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the inflater returns the
    // layout root rather than the parent and bind receives the right view; when attaching, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_village, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVillageBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code after the block, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.activity_select_village_coordinator;
      CoordinatorLayout activitySelectVillageCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectVillageCoordinator == null) {
        break missingId;
      }

      id = R.id.activity_select_village_input;
      EditText activitySelectVillageInput = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectVillageInput == null) {
        break missingId;
      }

      id = R.id.activity_select_village_loader;
      ScreenLoadingProgressBar activitySelectVillageLoader = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectVillageLoader == null) {
        break missingId;
      }

      id = R.id.activity_select_village_message;
      TextView activitySelectVillageMessage = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectVillageMessage == null) {
        break missingId;
      }

      id = R.id.activity_select_village_my_location;
      LinearLayoutCompat activitySelectVillageMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectVillageMyLocation == null) {
        break missingId;
      }

      id = R.id.activity_select_village_recycler;
      RecyclerView activitySelectVillageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectVillageRecycler == null) {
        break missingId;
      }

      // Seventh of eight checks: if only this view is absent, the first six succeed, id stays
      // R.id.activity_select_village_whole_slovakia, and the toolbar is never looked up.
      id = R.id.activity_select_village_whole_slovakia;
      LinearLayoutCompat activitySelectVillageWholeSlovakia = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectVillageWholeSlovakia == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives the views in the order they were found; rootView must itself be a
      // CoordinatorLayout or the cast throws ClassCastException.
      return new ActivitySelectVillageBinding((CoordinatorLayout) rootView,
          activitySelectVillageCoordinator, activitySelectVillageInput, activitySelectVillageLoader,
          activitySelectVillageMessage, activitySelectVillageMyLocation,
          activitySelectVillageRecycler, activitySelectVillageWholeSlovakia, toolbar);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the
    // NullPointerException message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
