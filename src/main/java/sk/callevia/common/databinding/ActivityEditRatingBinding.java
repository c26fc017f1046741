/*
 * Turns the activity_edit_rating layout into typed view references. Both inflate methods build the
 * view tree and pass its root to bind, which looks up five required children by id and stores them
 * with the root in an immutable holder. Callers take getRoot as the content view and use the
 * public fields to reach the comment EditText, the loader, the Rating view, the save Button and
 * the toolbar.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.Rating;
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;

/**
 * The constructor is private and only bind calls it, so a caller never holds an instance with a
 * null field.
 */
public final class ActivityEditRatingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText activityEditRatingComment;

  @NonNull
  public final ScreenLoadingProgressBar activityEditRatingLoader;

  @NonNull
  public final Rating activityEditRatingPoints;

  @NonNull
  public final Button activityEditRatingSave;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditRatingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText activityEditRatingComment,
      @NonNull ScreenLoadingProgressBar activityEditRatingLoader,
      @NonNull Rating activityEditRatingPoints, @NonNull Button activityEditRatingSave,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityEditRatingComment = activityEditRatingComment;
    this.activityEditRatingLoader = activityEditRatingLoader;
    this.activityEditRatingPoints = activityEditRatingPoints;
    this.activityEditRatingSave = activityEditRatingSave;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only supplies LayoutParams for the root's
    // layout_ attributes, and attaching happens on the next lines; with a true flag and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a null lookup that breaks out of this block leaves the
    // missing view's id behind; for example, if the comment is found but the loader is not, the
    // exception names activity_edit_rating_loader.
    missingId: {
      id = R.id.activity_edit_rating_comment;
      EditText activityEditRatingComment = ViewBindings.findChildViewById(rootView, id);
      if (activityEditRatingComment == null) {
        break missingId;
      }

      id = R.id.activity_edit_rating_loader;
      ScreenLoadingProgressBar activityEditRatingLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityEditRatingLoader == null) {
        break missingId;
      }

      id = R.id.activity_edit_rating_points;
      Rating activityEditRatingPoints = ViewBindings.findChildViewById(rootView, id);
      if (activityEditRatingPoints == null) {
        break missingId;
      }

      id = R.id.activity_edit_rating_save;
      Button activityEditRatingSave = ViewBindings.findChildViewById(rootView, id);
      if (activityEditRatingSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root of the layout must be a CoordinatorLayout; any other root class throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ActivityEditRatingBinding((CoordinatorLayout) rootView, activityEditRatingComment,
          activityEditRatingLoader, activityEditRatingPoints, activityEditRatingSave, toolbar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
