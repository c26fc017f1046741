/*
 * Binds the activity_go_theme_filter layout to a NavButton and the LinearLayoutCompat that holds
 * the position entry, under a CoordinatorLayout root. inflate builds the tree and calls bind,
 * which requires both ids and throws a NullPointerException naming whichever it reaches first
 * without a match.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.NavButton;

public final class ActivityGoThemeFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NavButton activityGoThemeFilterPosition;

  @NonNull
  public final LinearLayoutCompat activityGoThemeFilterPositionContainer;

  private ActivityGoThemeFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NavButton activityGoThemeFilterPosition,
      @NonNull LinearLayoutCompat activityGoThemeFilterPositionContainer) {
    this.rootView = rootView;
    this.activityGoThemeFilterPosition = activityGoThemeFilterPosition;
    this.activityGoThemeFilterPositionContainer = activityGoThemeFilterPositionContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoThemeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoThemeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only supplies LayoutParams; the root is
    // attached below only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_go_theme_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoThemeFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The button is looked up before its container, so when both ids are absent the exception
    // names activity_go_theme_filter_position.
    missingId: {
      id = R.id.activity_go_theme_filter_position;
      // The generic lookup result is cast to NavButton at this assignment; a view of another class
      // under this id throws ClassCastException rather than the missing-view exception.
      NavButton activityGoThemeFilterPosition = ViewBindings.findChildViewById(rootView, id);
      if (activityGoThemeFilterPosition == null) {
        break missingId;
      }

      id = R.id.activity_go_theme_filter_position_container;
      LinearLayoutCompat activityGoThemeFilterPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityGoThemeFilterPositionContainer == null) {
        break missingId;
      }

      // Succeeds only when the root is a CoordinatorLayout; any other root class throws
      // ClassCastException here.
      return new ActivityGoThemeFilterBinding((CoordinatorLayout) rootView,
          activityGoThemeFilterPosition, activityGoThemeFilterPositionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
