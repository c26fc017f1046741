/*
 * Binds the activity_ratings layout to nine typed fields: add-photo and send buttons, a comment
 * field, a loader, a photo grid, a rating control with its container, a ratings list and the
 * toolbar. Both inflate paths end in bind, which finds the views in a fixed order and throws on
 * the first missing id, so callers get either a complete binding or an exception. The layout root
 * is cast to CoordinatorLayout.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.GridRecyclerView;
import sk.callevia.common.ui.widget.Rating;
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;

public final class ActivityRatingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button activityRatingsAddPhoto;

  /**
   * Here EditText is android.widget.EditText, unlike the two filter bindings, which use the app's
   * own EditText widget.
   */
  @NonNull
  public final EditText activityRatingsComment;

  @NonNull
  public final ScreenLoadingProgressBar activityRatingsLoader;

  /**
   * Declared as the app's GridRecyclerView, while the ratings list below is a plain RecyclerView;
   * the view under each id must match its declared class.
   */
  @NonNull
  public final GridRecyclerView activityRatingsPhotos;

  @NonNull
  public final Rating activityRatingsPoints;

  @NonNull
  public final LinearLayoutCompat activityRatingsPointsContainer;

  @NonNull
  public final RecyclerView activityRatingsRatings;

  @NonNull
  public final Button activityRatingsSend;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, once every lookup has returned a view.
   */
  private ActivityRatingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button activityRatingsAddPhoto, @NonNull EditText activityRatingsComment,
      @NonNull ScreenLoadingProgressBar activityRatingsLoader,
      @NonNull GridRecyclerView activityRatingsPhotos, @NonNull Rating activityRatingsPoints,
      @NonNull LinearLayoutCompat activityRatingsPointsContainer,
      @NonNull RecyclerView activityRatingsRatings, @NonNull Button activityRatingsSend,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityRatingsAddPhoto = activityRatingsAddPhoto;
    this.activityRatingsComment = activityRatingsComment;
    this.activityRatingsLoader = activityRatingsLoader;
    this.activityRatingsPhotos = activityRatingsPhotos;
    this.activityRatingsPoints = activityRatingsPoints;
    this.activityRatingsPointsContainer = activityRatingsPointsContainer;
    this.activityRatingsRatings = activityRatingsRatings;
    this.activityRatingsSend = activityRatingsSend;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached, without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; when attachToParent is
    // true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_ratings_add_photo;
      Button activityRatingsAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingsAddPhoto == null) {
        break missingId;
      }

      id = R.id.activity_ratings_comment;
      EditText activityRatingsComment = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingsComment == null) {
        break missingId;
      }

      id = R.id.activity_ratings_loader;
      // ScreenLoadingProgressBar comes from the app's widget package; a view of another class
      // under this id makes this assignment throw ClassCastException.
      ScreenLoadingProgressBar activityRatingsLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingsLoader == null) {
        break missingId;
      }

      id = R.id.activity_ratings_photos;
      GridRecyclerView activityRatingsPhotos = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingsPhotos == null) {
        break missingId;
      }

      id = R.id.activity_ratings_points;
      Rating activityRatingsPoints = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingsPoints == null) {
        break missingId;
      }

      id = R.id.activity_ratings_points_container;
      LinearLayoutCompat activityRatingsPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingsPointsContainer == null) {
        break missingId;
      }

      id = R.id.activity_ratings_ratings;
      RecyclerView activityRatingsRatings = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingsRatings == null) {
        break missingId;
      }

      id = R.id.activity_ratings_send;
      Button activityRatingsSend = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingsSend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityRatingsBinding((CoordinatorLayout) rootView, activityRatingsAddPhoto,
          activityRatingsComment, activityRatingsLoader, activityRatingsPhotos, activityRatingsPoints,
          activityRatingsPointsContainer, activityRatingsRatings, activityRatingsSend, toolbar);
    }
    // Reached only through a break. For example, if the add-photo button and comment field are
    // found but activity_ratings_loader is not, id holds the loader id, the later views are
    // skipped, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
