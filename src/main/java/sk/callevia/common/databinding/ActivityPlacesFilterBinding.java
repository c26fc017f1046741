/*
 * Binds the activity_places_filter layout to typed fields, so callers reach its nine named views
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind finds
 * every view by id in a fixed order and throws on the first one that is absent, so a returned
 * binding has every field set. The layout root must be a CoordinatorLayout, because bind casts it
 * to that type.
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

public final class ActivityPlacesFilterBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, already typed as the CoordinatorLayout that
   * bind cast it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NavCountButton activityPlacesFilterCategories;

  @NonNull
  public final LinearLayoutCompat activityPlacesFilterCategoriesContainer;

  /**
   * This EditText is the app's widget class from sk.callevia.common.ui.widget, not
   * android.widget.EditText, so the view under this id must be of that class.
   */
  @NonNull
  public final EditText activityPlacesFilterName;

  @NonNull
  public final NavButton activityPlacesFilterPosition;

  @NonNull
  public final LinearLayoutCompat activityPlacesFilterPositionContainer;

  @NonNull
  public final NavCountButton activityPlacesFilterRegions;

  @NonNull
  public final Spinner activityPlacesFilterSort;

  @NonNull
  public final LinearLayoutCompat activityPlacesFilterSortContainer;

  @NonNull
  public final NavCountButton activityPlacesFilterTags;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ActivityPlacesFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NavCountButton activityPlacesFilterCategories,
      @NonNull LinearLayoutCompat activityPlacesFilterCategoriesContainer,
      @NonNull EditText activityPlacesFilterName, @NonNull NavButton activityPlacesFilterPosition,
      @NonNull LinearLayoutCompat activityPlacesFilterPositionContainer,
      @NonNull NavCountButton activityPlacesFilterRegions, @NonNull Spinner activityPlacesFilterSort,
      @NonNull LinearLayoutCompat activityPlacesFilterSortContainer,
      @NonNull NavCountButton activityPlacesFilterTags) {
    this.rootView = rootView;
    this.activityPlacesFilterCategories = activityPlacesFilterCategories;
    this.activityPlacesFilterCategoriesContainer = activityPlacesFilterCategoriesContainer;
    this.activityPlacesFilterName = activityPlacesFilterName;
    this.activityPlacesFilterPosition = activityPlacesFilterPosition;
    this.activityPlacesFilterPositionContainer = activityPlacesFilterPositionContainer;
    this.activityPlacesFilterRegions = activityPlacesFilterRegions;
    this.activityPlacesFilterSort = activityPlacesFilterSort;
    this.activityPlacesFilterSortContainer = activityPlacesFilterSortContainer;
    this.activityPlacesFilterTags = activityPlacesFilterTags;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers can use the root
   * without casting it again.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and no parent supplies
    // layout parameters for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand; this way
    // bind receives the layout root rather than the parent. If attachToParent is true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_places_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlacesFilterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_places_filter_categories;
      // The generic lookup takes its type from the variable, so a view found under this id but of
      // another class makes this assignment throw ClassCastException instead of yielding null.
      NavCountButton activityPlacesFilterCategories = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterCategories == null) {
        break missingId;
      }

      id = R.id.activity_places_filter_categories_container;
      LinearLayoutCompat activityPlacesFilterCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.activity_places_filter_name;
      EditText activityPlacesFilterName = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterName == null) {
        break missingId;
      }

      id = R.id.activity_places_filter_position;
      NavButton activityPlacesFilterPosition = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterPosition == null) {
        break missingId;
      }

      id = R.id.activity_places_filter_position_container;
      LinearLayoutCompat activityPlacesFilterPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterPositionContainer == null) {
        break missingId;
      }

      id = R.id.activity_places_filter_regions;
      NavCountButton activityPlacesFilterRegions = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterRegions == null) {
        break missingId;
      }

      id = R.id.activity_places_filter_sort;
      Spinner activityPlacesFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterSort == null) {
        break missingId;
      }

      id = R.id.activity_places_filter_sort_container;
      LinearLayoutCompat activityPlacesFilterSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterSortContainer == null) {
        break missingId;
      }

      id = R.id.activity_places_filter_tags;
      NavCountButton activityPlacesFilterTags = ViewBindings.findChildViewById(rootView, id);
      if (activityPlacesFilterTags == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new ActivityPlacesFilterBinding((CoordinatorLayout) rootView,
          activityPlacesFilterCategories, activityPlacesFilterCategoriesContainer,
          activityPlacesFilterName, activityPlacesFilterPosition,
          activityPlacesFilterPositionContainer, activityPlacesFilterRegions,
          activityPlacesFilterSort, activityPlacesFilterSortContainer, activityPlacesFilterTags);
    }
    // Reached only through a break. For example, if the first three views are found and
    // activity_places_filter_position is not, id still holds that view's id, the later views are
    // never looked up, and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
