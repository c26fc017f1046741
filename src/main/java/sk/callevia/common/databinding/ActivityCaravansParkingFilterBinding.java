/*
 * Binds the parking filter screen from activity_caravans_parking_filter: two Option views and two
 * LinearLayoutCompat containers under a CoordinatorLayout root. Both inflate overloads inflate the
 * layout without attaching it, add it to a parent only on request, and hand the root to bind. bind
 * looks up the four ids in order and either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id.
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
import sk.callevia.common.ui.widget.Option;

public final class ActivityCaravansParkingFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast makes a root of any other type fail with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Option activityCaravansParkingFilterAttrRestaurant;

  @NonNull
  public final Option activityCaravansParkingFilterAttrWc;

  @NonNull
  public final LinearLayoutCompat activityCaravansParkingFilterEquipmentAttrs;

  @NonNull
  public final LinearLayoutCompat activityCaravansParkingFilterEquipmentAttrsContainer;

  /**
   * Only bind calls this, after checking each view for null, which is what lets the fields be
   * marked NonNull.
   */
  private ActivityCaravansParkingFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Option activityCaravansParkingFilterAttrRestaurant,
      @NonNull Option activityCaravansParkingFilterAttrWc,
      @NonNull LinearLayoutCompat activityCaravansParkingFilterEquipmentAttrs,
      @NonNull LinearLayoutCompat activityCaravansParkingFilterEquipmentAttrsContainer) {
    this.rootView = rootView;
    this.activityCaravansParkingFilterAttrRestaurant = activityCaravansParkingFilterAttrRestaurant;
    this.activityCaravansParkingFilterAttrWc = activityCaravansParkingFilterAttrWc;
    this.activityCaravansParkingFilterEquipmentAttrs = activityCaravansParkingFilterEquipmentAttrs;
    this.activityCaravansParkingFilterEquipmentAttrsContainer = activityCaravansParkingFilterEquipmentAttrsContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaravansParkingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaravansParkingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_caravans_parking_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaravansParkingFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it still names the failing view after a break.
    int id;
    // Checks run restaurant, wc, equipment attrs, equipment attrs container; if both Option views
    // are missing, only the restaurant id is reported, since the first null ends the block.
    missingId: {
      id = R.id.activity_caravans_parking_filter_attr_restaurant;
      Option activityCaravansParkingFilterAttrRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansParkingFilterAttrRestaurant == null) {
        break missingId;
      }

      id = R.id.activity_caravans_parking_filter_attr_wc;
      Option activityCaravansParkingFilterAttrWc = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansParkingFilterAttrWc == null) {
        break missingId;
      }

      id = R.id.activity_caravans_parking_filter_equipment_attrs;
      LinearLayoutCompat activityCaravansParkingFilterEquipmentAttrs = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansParkingFilterEquipmentAttrs == null) {
        break missingId;
      }

      id = R.id.activity_caravans_parking_filter_equipment_attrs_container;
      LinearLayoutCompat activityCaravansParkingFilterEquipmentAttrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansParkingFilterEquipmentAttrsContainer == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityCaravansParkingFilterBinding((CoordinatorLayout) rootView,
          activityCaravansParkingFilterAttrRestaurant, activityCaravansParkingFilterAttrWc,
          activityCaravansParkingFilterEquipmentAttrs,
          activityCaravansParkingFilterEquipmentAttrsContainer);
    }
    // Reached only by a break; getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
