/*
 * Binds the articles filter layout, made up of two count buttons, a name field, a sort spinner and
 * two layout containers, to typed final fields. inflate inflates the layout and passes its root to
 * bind. bind looks up each of the six views by id in a fixed order and throws on the first one it
 * cannot find, so a binding that exists always has every field set. getRoot returns the
 * CoordinatorLayout holding them.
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
import sk.callevia.common.ui.widget.NavCountButton;

public final class ActivityArticlesFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NavCountButton activityArticlesFilterCategories;

  @NonNull
  public final EditText activityArticlesFilterName;

  @NonNull
  public final Spinner activityArticlesFilterSort;

  @NonNull
  public final LinearLayoutCompat activityArticlesFilterSortContainer;

  @NonNull
  public final NavCountButton activityArticlesFilterTags;

  @NonNull
  public final LinearLayoutCompat activityArticlesNavContainer;

  /**
   * Private so that only bind can create a binding, and only after each view has been found.
   */
  private ActivityArticlesFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NavCountButton activityArticlesFilterCategories,
      @NonNull EditText activityArticlesFilterName, @NonNull Spinner activityArticlesFilterSort,
      @NonNull LinearLayoutCompat activityArticlesFilterSortContainer,
      @NonNull NavCountButton activityArticlesFilterTags,
      @NonNull LinearLayoutCompat activityArticlesNavContainer) {
    this.rootView = rootView;
    this.activityArticlesFilterCategories = activityArticlesFilterCategories;
    this.activityArticlesFilterName = activityArticlesFilterName;
    this.activityArticlesFilterSort = activityArticlesFilterSort;
    this.activityArticlesFilterSortContainer = activityArticlesFilterSortContainer;
    this.activityArticlesFilterTags = activityArticlesFilterTags;
    this.activityArticlesNavContainer = activityArticlesNavContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticlesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticlesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. The parent
    // is used only for layout params unless attachToParent requests an explicit addView.
    View root = inflater.inflate(R.layout.activity_articles_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticlesFilterBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control jumps past the return to the throw, and id still names the
    // failed lookup. For example, if the sort spinner is missing, the categories and name lookups
    // have already succeeded, id holds activity_articles_filter_sort, and the later views are
    // never searched.
    missingId: {
      id = R.id.activity_articles_filter_categories;
      NavCountButton activityArticlesFilterCategories = ViewBindings.findChildViewById(rootView, id);
      if (activityArticlesFilterCategories == null) {
        break missingId;
      }

      id = R.id.activity_articles_filter_name;
      // This is the project's own EditText widget from sk.callevia.common.ui.widget, not
      // android.widget.EditText, so the layout must use that class for the field to match.
      EditText activityArticlesFilterName = ViewBindings.findChildViewById(rootView, id);
      if (activityArticlesFilterName == null) {
        break missingId;
      }

      id = R.id.activity_articles_filter_sort;
      Spinner activityArticlesFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (activityArticlesFilterSort == null) {
        break missingId;
      }

      id = R.id.activity_articles_filter_sort_container;
      LinearLayoutCompat activityArticlesFilterSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityArticlesFilterSortContainer == null) {
        break missingId;
      }

      id = R.id.activity_articles_filter_tags;
      NavCountButton activityArticlesFilterTags = ViewBindings.findChildViewById(rootView, id);
      if (activityArticlesFilterTags == null) {
        break missingId;
      }

      id = R.id.activity_articles_nav_container;
      LinearLayoutCompat activityArticlesNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityArticlesNavContainer == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new ActivityArticlesFilterBinding((CoordinatorLayout) rootView,
          activityArticlesFilterCategories, activityArticlesFilterName, activityArticlesFilterSort,
          activityArticlesFilterSortContainer, activityArticlesFilterTags,
          activityArticlesNavContainer);
    }
    // Only one missing view is reported per call, named in package:id/name form by
    // getResources().getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
