/*
 * Binds the activity_events_filter layout to eleven typed child views plus its CoordinatorLayout
 * root. inflate builds the tree and hands it to bind, which checks each required id in the same
 * order as the fields and fails with a NullPointerException naming the first id it cannot find.
 * The binding exposes the sort Spinner, the name field, the NavButton and NavCountButton entries
 * and the LinearLayoutCompat containers around them, and none of these references change after
 * construction.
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

/**
 * All twelve fields are final and set once in the private constructor, so the binding stays tied
 * to the view tree it was built from; a new inflation needs a new binding.
 */
public final class ActivityEventsFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat activityEventsFilterAdditionalContainer;

  @NonNull
  public final NavCountButton activityEventsFilterCategories;

  @NonNull
  public final LinearLayoutCompat activityEventsFilterCategoriesContainer;

  /**
   * This EditText is the app's own widget in sk.callevia.common.ui.widget, not
   * android.widget.EditText; the lookup is typed to match.
   */
  @NonNull
  public final EditText activityEventsFilterName;

  @NonNull
  public final NavButton activityEventsFilterPosition;

  @NonNull
  public final LinearLayoutCompat activityEventsFilterPositionContainer;

  @NonNull
  public final NavCountButton activityEventsFilterRegion;

  @NonNull
  public final Spinner activityEventsFilterSort;

  @NonNull
  public final LinearLayoutCompat activityEventsFilterSortContainer;

  @NonNull
  public final NavButton activityEventsFilterStartAt;

  @NonNull
  public final NavCountButton activityEventsFilterTags;

  private ActivityEventsFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat activityEventsFilterAdditionalContainer,
      @NonNull NavCountButton activityEventsFilterCategories,
      @NonNull LinearLayoutCompat activityEventsFilterCategoriesContainer,
      @NonNull EditText activityEventsFilterName, @NonNull NavButton activityEventsFilterPosition,
      @NonNull LinearLayoutCompat activityEventsFilterPositionContainer,
      @NonNull NavCountButton activityEventsFilterRegion, @NonNull Spinner activityEventsFilterSort,
      @NonNull LinearLayoutCompat activityEventsFilterSortContainer,
      @NonNull NavButton activityEventsFilterStartAt,
      @NonNull NavCountButton activityEventsFilterTags) {
    this.rootView = rootView;
    this.activityEventsFilterAdditionalContainer = activityEventsFilterAdditionalContainer;
    this.activityEventsFilterCategories = activityEventsFilterCategories;
    this.activityEventsFilterCategoriesContainer = activityEventsFilterCategoriesContainer;
    this.activityEventsFilterName = activityEventsFilterName;
    this.activityEventsFilterPosition = activityEventsFilterPosition;
    this.activityEventsFilterPositionContainer = activityEventsFilterPositionContainer;
    this.activityEventsFilterRegion = activityEventsFilterRegion;
    this.activityEventsFilterSort = activityEventsFilterSort;
    this.activityEventsFilterSortContainer = activityEventsFilterSortContainer;
    this.activityEventsFilterStartAt = activityEventsFilterStartAt;
    this.activityEventsFilterTags = activityEventsFilterTags;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from the root element's
    // layout_ attributes, so those attributes go unused; use the three-argument form when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater resolve LayoutParams without
    // adding the view, so the explicit addView below is the only place the root is attached; a
    // true flag with a null parent makes that call throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_events_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as all eleven ids exist under it and its root
   * is a CoordinatorLayout.
   */
  @NonNull
  public static ActivityEventsFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, so when a lookup returns null and breaks out, id
    // still names that view; with several views missing, only the first in this order is reported.
    missingId: {
      id = R.id.activity_events_filter_additional_container;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment; a view with the right id but a different class throws ClassCastException
      // instead of taking the missing-id path.
      LinearLayoutCompat activityEventsFilterAdditionalContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterAdditionalContainer == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_categories;
      NavCountButton activityEventsFilterCategories = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterCategories == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_categories_container;
      LinearLayoutCompat activityEventsFilterCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_name;
      EditText activityEventsFilterName = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterName == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_position;
      // position and start_at are NavButton, while categories, region and tags are NavCountButton;
      // each id must hold the matching class or the assignment cast fails.
      NavButton activityEventsFilterPosition = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterPosition == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_position_container;
      LinearLayoutCompat activityEventsFilterPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterPositionContainer == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_region;
      NavCountButton activityEventsFilterRegion = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterRegion == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_sort;
      Spinner activityEventsFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterSort == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_sort_container;
      LinearLayoutCompat activityEventsFilterSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterSortContainer == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_start_at;
      NavButton activityEventsFilterStartAt = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterStartAt == null) {
        break missingId;
      }

      id = R.id.activity_events_filter_tags;
      NavCountButton activityEventsFilterTags = ViewBindings.findChildViewById(rootView, id);
      if (activityEventsFilterTags == null) {
        break missingId;
      }

      // Several constructor parameters share a type (four LinearLayoutCompat, three
      // NavCountButton, two NavButton), so swapping two arguments of the same type would still
      // compile but would store views in the wrong fields; the order must follow the constructor's
      // parameter list.
      return new ActivityEventsFilterBinding((CoordinatorLayout) rootView,
          activityEventsFilterAdditionalContainer, activityEventsFilterCategories,
          activityEventsFilterCategoriesContainer, activityEventsFilterName,
          activityEventsFilterPosition, activityEventsFilterPositionContainer,
          activityEventsFilterRegion, activityEventsFilterSort, activityEventsFilterSortContainer,
          activityEventsFilterStartAt, activityEventsFilterTags);
    }
    // The numeric id is turned back into its resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
