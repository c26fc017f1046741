/*
 * Binds the activity_language_pick layout to an empty-state TextView, a RecyclerView, a
 * ScreenLoadingProgressBar and the toolbar under a CoordinatorLayout root. inflate builds the tree
 * and hands it to bind, which requires all four ids in that order and throws a
 * NullPointerException naming the first one that is missing. All four child views are fixed in the
 * binding's fields for its lifetime.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityLanguagePickBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activityLanguagePickEmpty;

  @NonNull
  public final RecyclerView activityLanguagePickList;

  @NonNull
  public final ScreenLoadingProgressBar activityLanguagePickLoader;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLanguagePickBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityLanguagePickEmpty,
      @NonNull RecyclerView activityLanguagePickList,
      @NonNull ScreenLoadingProgressBar activityLanguagePickLoader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityLanguagePickEmpty = activityLanguagePickEmpty;
    this.activityLanguagePickList = activityLanguagePickList;
    this.activityLanguagePickLoader = activityLanguagePickLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguagePickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to build LayoutParams
    // from; use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false resolves LayoutParams without adding
    // the view; the addView below does the attaching and throws if the parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagePickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result that breaks out leaves id on the
    // missing view; if only the loader is absent, the message names activity_language_pick_loader,
    // since the empty TextView and the list were found first.
    missingId: {
      id = R.id.activity_language_pick_empty;
      TextView activityLanguagePickEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activityLanguagePickEmpty == null) {
        break missingId;
      }

      id = R.id.activity_language_pick_list;
      // The lookup result is cast to RecyclerView at this assignment, so a different view class
      // under this id throws ClassCastException rather than reaching the missing-id exception.
      RecyclerView activityLanguagePickList = ViewBindings.findChildViewById(rootView, id);
      if (activityLanguagePickList == null) {
        break missingId;
      }

      id = R.id.activity_language_pick_loader;
      ScreenLoadingProgressBar activityLanguagePickLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityLanguagePickLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast; the four children are passed in the
      // constructor's parameter order.
      return new ActivityLanguagePickBinding((CoordinatorLayout) rootView,
          activityLanguagePickEmpty, activityLanguagePickList, activityLanguagePickLoader, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
