/*
 * Binds the activity_pois_filter layout to six typed fields: a name field, the position and
 * regions buttons, a sort Spinner, and the containers around position and sort. The inflate
 * methods lead to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * the ids one after another and stops at the first absent one, throwing with its resource name, so
 * a returned binding has no null field. The layout root must be a CoordinatorLayout.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.EditText;
import sk.callevia.common.ui.widget.NavButton;
import sk.callevia.common.ui.widget.NavCountButton;

public final class ActivityPoisFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * EditText here is the app's widget from sk.callevia.common.ui.widget, not
   * android.widget.EditText, so the view under this id must be that class.
   */
  @NonNull
  public final EditText activityPoisFilterName;

  @NonNull
  public final NavButton activityPoisFilterPosition;

  @NonNull
  public final LinearLayoutCompat activityPoisFilterPositionContainer;

  @NonNull
  public final NavCountButton activityPoisFilterRegions;

  @NonNull
  public final Spinner activityPoisFilterSort;

  @NonNull
  public final LinearLayoutCompat activityPoisFilterSortContainer;

  /**
   * Private, so the only way to get an instance is bind, which passes a found view for every
   * parameter.
   */
  private ActivityPoisFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText activityPoisFilterName, @NonNull NavButton activityPoisFilterPosition,
      @NonNull LinearLayoutCompat activityPoisFilterPositionContainer,
      @NonNull NavCountButton activityPoisFilterRegions, @NonNull Spinner activityPoisFilterSort,
      @NonNull LinearLayoutCompat activityPoisFilterSortContainer) {
    this.rootView = rootView;
    this.activityPoisFilterName = activityPoisFilterName;
    this.activityPoisFilterPosition = activityPoisFilterPosition;
    this.activityPoisFilterPositionContainer = activityPoisFilterPositionContainer;
    this.activityPoisFilterRegions = activityPoisFilterRegions;
    this.activityPoisFilterSort = activityPoisFilterSort;
    this.activityPoisFilterSortContainer = activityPoisFilterSortContainer;
  }

  /**
   * Returns the root typed as CoordinatorLayout, narrowing the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoisFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoisFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated layout root, not the parent, is handed to
    // bind; when attachToParent is true the root is added afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_pois_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoisFilterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_pois_filter_name;
      // The lookup's type follows the declared variable, so a view of another class under this id
      // fails with ClassCastException at this assignment.
      EditText activityPoisFilterName = ViewBindings.findChildViewById(rootView, id);
      if (activityPoisFilterName == null) {
        break missingId;
      }

      id = R.id.activity_pois_filter_position;
      NavButton activityPoisFilterPosition = ViewBindings.findChildViewById(rootView, id);
      if (activityPoisFilterPosition == null) {
        break missingId;
      }

      id = R.id.activity_pois_filter_position_container;
      LinearLayoutCompat activityPoisFilterPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityPoisFilterPositionContainer == null) {
        break missingId;
      }

      id = R.id.activity_pois_filter_regions;
      NavCountButton activityPoisFilterRegions = ViewBindings.findChildViewById(rootView, id);
      if (activityPoisFilterRegions == null) {
        break missingId;
      }

      id = R.id.activity_pois_filter_sort;
      Spinner activityPoisFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (activityPoisFilterSort == null) {
        break missingId;
      }

      id = R.id.activity_pois_filter_sort_container;
      LinearLayoutCompat activityPoisFilterSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityPoisFilterSortContainer == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the layout
      // root is not a CoordinatorLayout.
      return new ActivityPoisFilterBinding((CoordinatorLayout) rootView, activityPoisFilterName,
          activityPoisFilterPosition, activityPoisFilterPositionContainer, activityPoisFilterRegions,
          activityPoisFilterSort, activityPoisFilterSortContainer);
    }
    // Reached only via a break. For example, if the name field is found but
    // activity_pois_filter_position is not, id holds the position id and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
