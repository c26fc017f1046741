/*
 * Binds the sort controls of activity_caravans_filter_bottom: a Spinner and its LinearLayoutCompat
 * container. Unlike the bindings that own their root, inflate puts the layout's views straight
 * into a caller-supplied parent and then binds that parent. getRoot therefore returns the parent
 * and not a view created from the layout.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;

public final class ActivityCaravansFilterBottomBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; on the inflate path it is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Spinner activityCaravansFilterSort;

  @NonNull
  public final LinearLayoutCompat activityCaravansFilterSortContainer;

  private ActivityCaravansFilterBottomBinding(@NonNull View rootView,
      @NonNull Spinner activityCaravansFilterSort,
      @NonNull LinearLayoutCompat activityCaravansFilterSortContainer) {
    this.rootView = rootView;
    this.activityCaravansFilterSort = activityCaravansFilterSort;
    this.activityCaravansFilterSortContainer = activityCaravansFilterSortContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaravansFilterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation, with a NullPointerException whose message is
    // "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the layout's views to parent at once; no non-attaching variant
    // is offered.
    inflater.inflate(R.layout.activity_caravans_filter_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityCaravansFilterBottomBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the message below names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.activity_caravans_filter_sort;
      Spinner activityCaravansFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansFilterSort == null) {
        break missingId;
      }

      id = R.id.activity_caravans_filter_sort_container;
      LinearLayoutCompat activityCaravansFilterSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansFilterSortContainer == null) {
        break missingId;
      }

      return new ActivityCaravansFilterBottomBinding(rootView, activityCaravansFilterSort,
          activityCaravansFilterSortContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
