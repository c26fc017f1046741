/*
 * Binds the activity_photostories_filter layout to a name field and two Spinners, for season and
 * sort, under a CoordinatorLayout root. inflate builds the tree and passes it to bind, which looks
 * up the three ids in order and throws a NullPointerException naming the first missing one. The
 * fields are final, so each binding stays tied to the tree it was built from.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.EditText;

public final class ActivityPhotostoriesFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the app's own EditText from sk.callevia.common.ui.widget, not the platform widget.
   */
  @NonNull
  public final EditText activityPhotostoriesFilterName;

  @NonNull
  public final Spinner activityPhotostoriesFilterSeason;

  @NonNull
  public final Spinner activityPhotostoriesFilterSort;

  private ActivityPhotostoriesFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText activityPhotostoriesFilterName,
      @NonNull Spinner activityPhotostoriesFilterSeason,
      @NonNull Spinner activityPhotostoriesFilterSort) {
    this.rootView = rootView;
    this.activityPhotostoriesFilterName = activityPhotostoriesFilterName;
    this.activityPhotostoriesFilterSeason = activityPhotostoriesFilterSeason;
    this.activityPhotostoriesFilterSort = activityPhotostoriesFilterSort;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotostoriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotostoriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; the root is attached by the explicit addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photostories_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotostoriesFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a null lookup breaks out it names the missing
    // view; with the name field present but both Spinners absent, only
    // activity_photostories_filter_season is reported.
    missingId: {
      id = R.id.activity_photostories_filter_name;
      EditText activityPhotostoriesFilterName = ViewBindings.findChildViewById(rootView, id);
      if (activityPhotostoriesFilterName == null) {
        break missingId;
      }

      id = R.id.activity_photostories_filter_season;
      // Season and sort are both Spinner, so a view of the wrong class cannot be told apart by
      // type, only by its id; each lookup still casts its result to Spinner at assignment.
      Spinner activityPhotostoriesFilterSeason = ViewBindings.findChildViewById(rootView, id);
      if (activityPhotostoriesFilterSeason == null) {
        break missingId;
      }

      id = R.id.activity_photostories_filter_sort;
      Spinner activityPhotostoriesFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (activityPhotostoriesFilterSort == null) {
        break missingId;
      }

      // Both Spinner arguments have the same type, so swapping them would compile and silently
      // store the season Spinner in the sort field; keep the constructor's parameter order.
      return new ActivityPhotostoriesFilterBinding((CoordinatorLayout) rootView,
          activityPhotostoriesFilterName, activityPhotostoriesFilterSeason,
          activityPhotostoriesFilterSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
