/*
 * Binds the activity_tracks_filter layout to fourteen typed, non-null view fields plus its
 * CoordinatorLayout root. The inflate overloads create the tree and pass its root to bind, which
 * resolves each ID in a fixed order and throws on the first that finds nothing, so no partial
 * binding is ever returned. Several controls are bound along with the LinearLayoutCompat around
 * them: the control and its container each have their own ID and field, and both must be present.
 * Once constructed, every field is final.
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

public final class ActivityTracksFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Spinner activityTracksFilterDesignedFor;

  @NonNull
  public final Spinner activityTracksFilterDifficulty;

  /**
   * Typed as the EditText from sk.callevia.common.ui.widget, not android.widget.EditText.
   */
  @NonNull
  public final EditText activityTracksFilterName;

  @NonNull
  public final NavButton activityTracksFilterPosition;

  /**
   * Container fields like this one are looked up separately from the control inside them, so a
   * layout that keeps the control but drops the container ID still fails in bind.
   */
  @NonNull
  public final LinearLayoutCompat activityTracksFilterPositionContainer;

  @NonNull
  public final NavCountButton activityTracksFilterRegions;

  @NonNull
  public final Spinner activityTracksFilterSort;

  @NonNull
  public final LinearLayoutCompat activityTracksFilterSortContainer;

  @NonNull
  public final LinearLayoutCompat activityTracksFilterSpinnersContainer;

  @NonNull
  public final NavCountButton activityTracksFilterTags;

  @NonNull
  public final LinearLayoutCompat activityTracksFilterTagsContainer;

  @NonNull
  public final Spinner activityTracksFilterTrackColor;

  @NonNull
  public final LinearLayoutCompat activityTracksFilterTrackColorContainer;

  /**
   * Last in the lookup order, so it is searched only after all thirteen other children were found.
   */
  @NonNull
  public final Spinner activityTracksFilterTrackType;

  private ActivityTracksFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Spinner activityTracksFilterDesignedFor,
      @NonNull Spinner activityTracksFilterDifficulty,
      @NonNull EditText activityTracksFilterName,
      @NonNull NavButton activityTracksFilterPosition,
      @NonNull LinearLayoutCompat activityTracksFilterPositionContainer,
      @NonNull NavCountButton activityTracksFilterRegions, @NonNull Spinner activityTracksFilterSort,
      @NonNull LinearLayoutCompat activityTracksFilterSortContainer,
      @NonNull LinearLayoutCompat activityTracksFilterSpinnersContainer,
      @NonNull NavCountButton activityTracksFilterTags,
      @NonNull LinearLayoutCompat activityTracksFilterTagsContainer,
      @NonNull Spinner activityTracksFilterTrackColor,
      @NonNull LinearLayoutCompat activityTracksFilterTrackColorContainer,
      @NonNull Spinner activityTracksFilterTrackType) {
    // The private constructor does no checks of its own; it relies on bind having verified every
    // argument non-null.
    this.rootView = rootView;
    this.activityTracksFilterDesignedFor = activityTracksFilterDesignedFor;
    this.activityTracksFilterDifficulty = activityTracksFilterDifficulty;
    this.activityTracksFilterName = activityTracksFilterName;
    this.activityTracksFilterPosition = activityTracksFilterPosition;
    this.activityTracksFilterPositionContainer = activityTracksFilterPositionContainer;
    this.activityTracksFilterRegions = activityTracksFilterRegions;
    this.activityTracksFilterSort = activityTracksFilterSort;
    this.activityTracksFilterSortContainer = activityTracksFilterSortContainer;
    this.activityTracksFilterSpinnersContainer = activityTracksFilterSpinnersContainer;
    this.activityTracksFilterTags = activityTracksFilterTags;
    this.activityTracksFilterTagsContainer = activityTracksFilterTagsContainer;
    this.activityTracksFilterTrackColor = activityTracksFilterTrackColor;
    this.activityTracksFilterTrackColorContainer = activityTracksFilterTrackColorContainer;
    this.activityTracksFilterTrackType = activityTracksFilterTrackType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTracksFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTracksFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true so the inflater returns the layout root
    // itself, which bind must receive; the attach is then done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_tracks_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTracksFilterBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups follow, each assigning id first so the code after this block can report
    // whichever one broke out.
    missingId: {
      id = R.id.activity_tracks_filter_designed_for;
      Spinner activityTracksFilterDesignedFor = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterDesignedFor == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_difficulty;
      Spinner activityTracksFilterDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterDifficulty == null) {
        break missingId;
      }

      // The generic lookup result is assigned to the custom EditText type, so a plain
      // android.widget.EditText under this ID fails here with ClassCastException instead of
      // yielding null.
      id = R.id.activity_tracks_filter_name;
      EditText activityTracksFilterName = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterName == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_position;
      NavButton activityTracksFilterPosition = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterPosition == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_position_container;
      LinearLayoutCompat activityTracksFilterPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterPositionContainer == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_regions;
      NavCountButton activityTracksFilterRegions = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterRegions == null) {
        break missingId;
      }

      // Order decides the message: if both the sort spinner and the tags button are missing, this
      // earlier check breaks first, so only activity_tracks_filter_sort is reported.
      id = R.id.activity_tracks_filter_sort;
      Spinner activityTracksFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterSort == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_sort_container;
      LinearLayoutCompat activityTracksFilterSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterSortContainer == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_spinners_container;
      LinearLayoutCompat activityTracksFilterSpinnersContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterSpinnersContainer == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_tags;
      NavCountButton activityTracksFilterTags = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterTags == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_tags_container;
      LinearLayoutCompat activityTracksFilterTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterTagsContainer == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_track_color;
      Spinner activityTracksFilterTrackColor = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterTrackColor == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_track_color_container;
      LinearLayoutCompat activityTracksFilterTrackColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterTrackColorContainer == null) {
        break missingId;
      }

      id = R.id.activity_tracks_filter_track_type;
      Spinner activityTracksFilterTrackType = ViewBindings.findChildViewById(rootView, id);
      if (activityTracksFilterTrackType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, which matches the lookup order above;
      // rootView must itself be a CoordinatorLayout for the cast.
      return new ActivityTracksFilterBinding((CoordinatorLayout) rootView,
          activityTracksFilterDesignedFor, activityTracksFilterDifficulty, activityTracksFilterName,
          activityTracksFilterPosition, activityTracksFilterPositionContainer,
          activityTracksFilterRegions, activityTracksFilterSort, activityTracksFilterSortContainer,
          activityTracksFilterSpinnersContainer, activityTracksFilterTags,
          activityTracksFilterTagsContainer, activityTracksFilterTrackColor,
          activityTracksFilterTrackColorContainer, activityTracksFilterTrackType);
    }
    // Reached only by a break; the resource name of the failed ID replaces the raw integer in the
    // NullPointerException message, and later IDs in the list stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
