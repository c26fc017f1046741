/*
 * Binds the views of the caravan rental filter layout to typed, final fields, so callers reach
 * them without repeated lookups. Either inflate overload inflates that layout and hands its root
 * to bind. bind looks up thirteen views by id and stops at the first one that is absent; when all
 * are found it passes them, with the root, to the private constructor. The object holds no other
 * state: every field is set once and never reassigned, so a binding stays tied to the view tree it
 * was built from.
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
import sk.callevia.common.ui.widget.NavCountButton;
import sk.callevia.common.ui.widget.Option;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. getRoot meets the ViewBinding contract with the narrower CoordinatorLayout type, so
 * callers need no cast.
 */
public final class ActivityCaravansRentalFilterBinding implements ViewBinding {
  /**
   * The same object bind received; if it is not a CoordinatorLayout, the cast in bind throws
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The four Option fields are never null once an instance exists, because bind throws instead of
   * passing on a null lookup result.
   */
  @NonNull
  public final Option activityCaravansRentalFilterAttrAwning;

  @NonNull
  public final Option activityCaravansRentalFilterAttrBicyclesCarrier;

  @NonNull
  public final Option activityCaravansRentalFilterAttrRentalParking;

  @NonNull
  public final Option activityCaravansRentalFilterAttrSatellite;

  /**
   * Each attrs layout is paired with a container layout that has its own id; both are required, so
   * removing either from the layout makes bind fail.
   */
  @NonNull
  public final LinearLayoutCompat activityCaravansRentalFilterConditionsAttrs;

  @NonNull
  public final LinearLayoutCompat activityCaravansRentalFilterConditionsAttrsContainer;

  @NonNull
  public final LinearLayoutCompat activityCaravansRentalFilterTechnicalEquipmentAttrs;

  @NonNull
  public final LinearLayoutCompat activityCaravansRentalFilterTechnicalEquipmentAttrsContainer;

  @NonNull
  public final LinearLayoutCompat activityCaravansRentalFilterVehicleType;

  /**
   * These three NavCountButton fields sit in the vehicle type section, next to its two layouts.
   */
  @NonNull
  public final NavCountButton activityCaravansRentalFilterVehicleTypeCaravans;

  @NonNull
  public final LinearLayoutCompat activityCaravansRentalFilterVehicleTypeContainer;

  @NonNull
  public final NavCountButton activityCaravansRentalFilterVehicleTypeMotorHomes;

  @NonNull
  public final NavCountButton activityCaravansRentalFilterVehicleTypeVans;

  /**
   * Only stores references, because all checking happens in bind; the arguments are assumed
   * non-null and must arrive in this parameter order, which matches the call in bind.
   */
  private ActivityCaravansRentalFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Option activityCaravansRentalFilterAttrAwning,
      @NonNull Option activityCaravansRentalFilterAttrBicyclesCarrier,
      @NonNull Option activityCaravansRentalFilterAttrRentalParking,
      @NonNull Option activityCaravansRentalFilterAttrSatellite,
      @NonNull LinearLayoutCompat activityCaravansRentalFilterConditionsAttrs,
      @NonNull LinearLayoutCompat activityCaravansRentalFilterConditionsAttrsContainer,
      @NonNull LinearLayoutCompat activityCaravansRentalFilterTechnicalEquipmentAttrs,
      @NonNull LinearLayoutCompat activityCaravansRentalFilterTechnicalEquipmentAttrsContainer,
      @NonNull LinearLayoutCompat activityCaravansRentalFilterVehicleType,
      @NonNull NavCountButton activityCaravansRentalFilterVehicleTypeCaravans,
      @NonNull LinearLayoutCompat activityCaravansRentalFilterVehicleTypeContainer,
      @NonNull NavCountButton activityCaravansRentalFilterVehicleTypeMotorHomes,
      @NonNull NavCountButton activityCaravansRentalFilterVehicleTypeVans) {
    this.rootView = rootView;
    this.activityCaravansRentalFilterAttrAwning = activityCaravansRentalFilterAttrAwning;
    this.activityCaravansRentalFilterAttrBicyclesCarrier = activityCaravansRentalFilterAttrBicyclesCarrier;
    this.activityCaravansRentalFilterAttrRentalParking = activityCaravansRentalFilterAttrRentalParking;
    this.activityCaravansRentalFilterAttrSatellite = activityCaravansRentalFilterAttrSatellite;
    this.activityCaravansRentalFilterConditionsAttrs = activityCaravansRentalFilterConditionsAttrs;
    this.activityCaravansRentalFilterConditionsAttrsContainer = activityCaravansRentalFilterConditionsAttrsContainer;
    this.activityCaravansRentalFilterTechnicalEquipmentAttrs = activityCaravansRentalFilterTechnicalEquipmentAttrs;
    this.activityCaravansRentalFilterTechnicalEquipmentAttrsContainer = activityCaravansRentalFilterTechnicalEquipmentAttrsContainer;
    this.activityCaravansRentalFilterVehicleType = activityCaravansRentalFilterVehicleType;
    this.activityCaravansRentalFilterVehicleTypeCaravans = activityCaravansRentalFilterVehicleTypeCaravans;
    this.activityCaravansRentalFilterVehicleTypeContainer = activityCaravansRentalFilterVehicleTypeContainer;
    this.activityCaravansRentalFilterVehicleTypeMotorHomes = activityCaravansRentalFilterVehicleTypeMotorHomes;
    this.activityCaravansRentalFilterVehicleTypeVans = activityCaravansRentalFilterVehicleTypeVans;
  }

  /**
   * Returns the stored root, which is the whole inflated tree and the view to display or add to a
   * container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityCaravansRentalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView throws NullPointerException after the tree is inflated.
   */
  @NonNull
  public static ActivityCaravansRentalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it build layout parameters for
    // that parent. The inflater then returns the layout's own root, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_caravans_rental_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown only after
    // the root has already joined the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCaravansRentalFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Lookups run in a fixed order and the first missing view wins: if the bicycles carrier and
    // satellite views were both absent, the message would name only the bicycles carrier id.
    missingId: {
      id = R.id.activity_caravans_rental_filter_attr_awning;
      // findChildViewById searches the descendants of rootView, and the assignment casts its
      // result. A view with this id but a different class therefore throws ClassCastException
      // here, rather than being reported as missing.
      Option activityCaravansRentalFilterAttrAwning = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterAttrAwning == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_attr_bicycles_carrier;
      Option activityCaravansRentalFilterAttrBicyclesCarrier = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterAttrBicyclesCarrier == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_attr_rental_parking;
      Option activityCaravansRentalFilterAttrRentalParking = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterAttrRentalParking == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_attr_satellite;
      Option activityCaravansRentalFilterAttrSatellite = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterAttrSatellite == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_conditions_attrs;
      LinearLayoutCompat activityCaravansRentalFilterConditionsAttrs = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterConditionsAttrs == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_conditions_attrs_container;
      LinearLayoutCompat activityCaravansRentalFilterConditionsAttrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterConditionsAttrsContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_technical_equipment_attrs;
      LinearLayoutCompat activityCaravansRentalFilterTechnicalEquipmentAttrs = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterTechnicalEquipmentAttrs == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_technical_equipment_attrs_container;
      LinearLayoutCompat activityCaravansRentalFilterTechnicalEquipmentAttrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterTechnicalEquipmentAttrsContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_vehicle_type;
      LinearLayoutCompat activityCaravansRentalFilterVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterVehicleType == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_vehicle_type_caravans;
      NavCountButton activityCaravansRentalFilterVehicleTypeCaravans = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterVehicleTypeCaravans == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_vehicle_type_container;
      LinearLayoutCompat activityCaravansRentalFilterVehicleTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterVehicleTypeContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_vehicle_type_motor_homes;
      NavCountButton activityCaravansRentalFilterVehicleTypeMotorHomes = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterVehicleTypeMotorHomes == null) {
        break missingId;
      }

      id = R.id.activity_caravans_rental_filter_vehicle_type_vans;
      NavCountButton activityCaravansRentalFilterVehicleTypeVans = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansRentalFilterVehicleTypeVans == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout's root to
      // be a CoordinatorLayout.
      return new ActivityCaravansRentalFilterBinding((CoordinatorLayout) rootView,
          activityCaravansRentalFilterAttrAwning, activityCaravansRentalFilterAttrBicyclesCarrier,
          activityCaravansRentalFilterAttrRentalParking, activityCaravansRentalFilterAttrSatellite,
          activityCaravansRentalFilterConditionsAttrs, activityCaravansRentalFilterConditionsAttrsContainer,
          activityCaravansRentalFilterTechnicalEquipmentAttrs, activityCaravansRentalFilterTechnicalEquipmentAttrsContainer,
          activityCaravansRentalFilterVehicleType, activityCaravansRentalFilterVehicleTypeCaravans,
          activityCaravansRentalFilterVehicleTypeContainer, activityCaravansRentalFilterVehicleTypeMotorHomes,
          activityCaravansRentalFilterVehicleTypeVans);
    }
    // Runs only after a break, since the successful pass returns from inside the block;
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
