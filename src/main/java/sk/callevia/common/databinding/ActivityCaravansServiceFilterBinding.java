/*
 * Binds the nineteen views of the caravan service filter layout to final fields of one object:
 * seven Option views, six LinearLayoutCompat layouts and six NavCountButton views. Control flows
 * from either inflate overload into bind, which resolves each id in turn beneath the
 * CoordinatorLayout root. The first failed lookup aborts with an exception that names that id, and
 * only a complete set reaches the private constructor. After construction nothing changes: the
 * fields and the root stay fixed for the life of the binding.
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
 * The private constructor leaves bind as the only way to create an instance, so every public field
 * is non-null whenever it is read.
 */
public final class ActivityCaravansServiceFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind was called with, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The seven Option fields, from air conditioning service through tire service, are each looked
   * up by their own id in bind, and all of them must be present.
   */
  @NonNull
  public final Option activityCaravansServiceFilterAttrAirConditioningService;

  @NonNull
  public final Option activityCaravansServiceFilterAttrChassisService;

  @NonNull
  public final Option activityCaravansServiceFilterAttrCheckForLeaks;

  /**
   * Ek and Stk are bound exactly like the other Option fields; nothing in this binding treats them
   * differently.
   */
  @NonNull
  public final Option activityCaravansServiceFilterAttrEk;

  @NonNull
  public final Option activityCaravansServiceFilterAttrEngineTransmissionService;

  @NonNull
  public final Option activityCaravansServiceFilterAttrStk;

  @NonNull
  public final Option activityCaravansServiceFilterAttrTireService;

  /**
   * The provided services section has an attrs layout and a separate container layout. bind
   * requires both ids, even though the Option views are found by searching from rootView rather
   * than from either layout.
   */
  @NonNull
  public final LinearLayoutCompat activityCaravansServiceFilterProvidedServicesAttrs;

  @NonNull
  public final LinearLayoutCompat activityCaravansServiceFilterProvidedServicesAttrsContainer;

  /**
   * The service points section holds three NavCountButton fields, chassis, equipment and
   * extension, alongside its own two layouts.
   */
  @NonNull
  public final LinearLayoutCompat activityCaravansServiceFilterServicePoints;

  @NonNull
  public final NavCountButton activityCaravansServiceFilterServicePointsChassis;

  @NonNull
  public final LinearLayoutCompat activityCaravansServiceFilterServicePointsContainer;

  @NonNull
  public final NavCountButton activityCaravansServiceFilterServicePointsEquipment;

  @NonNull
  public final NavCountButton activityCaravansServiceFilterServicePointsExtension;

  /**
   * Mirrors the vehicle type section of the rental filter binding: one layout, one container and
   * three NavCountButton fields.
   */
  @NonNull
  public final LinearLayoutCompat activityCaravansServiceFilterVehicleType;

  @NonNull
  public final NavCountButton activityCaravansServiceFilterVehicleTypeCaravans;

  @NonNull
  public final LinearLayoutCompat activityCaravansServiceFilterVehicleTypeContainer;

  @NonNull
  public final NavCountButton activityCaravansServiceFilterVehicleTypeMotorHomes;

  @NonNull
  public final NavCountButton activityCaravansServiceFilterVehicleTypeVans;

  /**
   * Stores each argument in the field of the same name. The parameter order must stay aligned with
   * the call in bind, because neighbouring parameters share types and a swap would compile without
   * any error.
   */
  private ActivityCaravansServiceFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Option activityCaravansServiceFilterAttrAirConditioningService,
      @NonNull Option activityCaravansServiceFilterAttrChassisService,
      @NonNull Option activityCaravansServiceFilterAttrCheckForLeaks,
      @NonNull Option activityCaravansServiceFilterAttrEk,
      @NonNull Option activityCaravansServiceFilterAttrEngineTransmissionService,
      @NonNull Option activityCaravansServiceFilterAttrStk,
      @NonNull Option activityCaravansServiceFilterAttrTireService,
      @NonNull LinearLayoutCompat activityCaravansServiceFilterProvidedServicesAttrs,
      @NonNull LinearLayoutCompat activityCaravansServiceFilterProvidedServicesAttrsContainer,
      @NonNull LinearLayoutCompat activityCaravansServiceFilterServicePoints,
      @NonNull NavCountButton activityCaravansServiceFilterServicePointsChassis,
      @NonNull LinearLayoutCompat activityCaravansServiceFilterServicePointsContainer,
      @NonNull NavCountButton activityCaravansServiceFilterServicePointsEquipment,
      @NonNull NavCountButton activityCaravansServiceFilterServicePointsExtension,
      @NonNull LinearLayoutCompat activityCaravansServiceFilterVehicleType,
      @NonNull NavCountButton activityCaravansServiceFilterVehicleTypeCaravans,
      @NonNull LinearLayoutCompat activityCaravansServiceFilterVehicleTypeContainer,
      @NonNull NavCountButton activityCaravansServiceFilterVehicleTypeMotorHomes,
      @NonNull NavCountButton activityCaravansServiceFilterVehicleTypeVans) {
    this.rootView = rootView;
    this.activityCaravansServiceFilterAttrAirConditioningService = activityCaravansServiceFilterAttrAirConditioningService;
    this.activityCaravansServiceFilterAttrChassisService = activityCaravansServiceFilterAttrChassisService;
    this.activityCaravansServiceFilterAttrCheckForLeaks = activityCaravansServiceFilterAttrCheckForLeaks;
    this.activityCaravansServiceFilterAttrEk = activityCaravansServiceFilterAttrEk;
    this.activityCaravansServiceFilterAttrEngineTransmissionService = activityCaravansServiceFilterAttrEngineTransmissionService;
    this.activityCaravansServiceFilterAttrStk = activityCaravansServiceFilterAttrStk;
    this.activityCaravansServiceFilterAttrTireService = activityCaravansServiceFilterAttrTireService;
    this.activityCaravansServiceFilterProvidedServicesAttrs = activityCaravansServiceFilterProvidedServicesAttrs;
    this.activityCaravansServiceFilterProvidedServicesAttrsContainer = activityCaravansServiceFilterProvidedServicesAttrsContainer;
    this.activityCaravansServiceFilterServicePoints = activityCaravansServiceFilterServicePoints;
    this.activityCaravansServiceFilterServicePointsChassis = activityCaravansServiceFilterServicePointsChassis;
    this.activityCaravansServiceFilterServicePointsContainer = activityCaravansServiceFilterServicePointsContainer;
    this.activityCaravansServiceFilterServicePointsEquipment = activityCaravansServiceFilterServicePointsEquipment;
    this.activityCaravansServiceFilterServicePointsExtension = activityCaravansServiceFilterServicePointsExtension;
    this.activityCaravansServiceFilterVehicleType = activityCaravansServiceFilterVehicleType;
    this.activityCaravansServiceFilterVehicleTypeCaravans = activityCaravansServiceFilterVehicleTypeCaravans;
    this.activityCaravansServiceFilterVehicleTypeContainer = activityCaravansServiceFilterVehicleTypeContainer;
    this.activityCaravansServiceFilterVehicleTypeMotorHomes = activityCaravansServiceFilterVehicleTypeMotorHomes;
    this.activityCaravansServiceFilterVehicleTypeVans = activityCaravansServiceFilterVehicleTypeVans;
  }

  /**
   * Returns the CoordinatorLayout root that bind received, which is the view to display or add to
   * another container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the root gets no layout parameters
   * from any container.
   */
  @NonNull
  public static ActivityCaravansServiceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the tree is inflated first and
   * then parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityCaravansServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root for bind and
    // uses parent only to create matching layout parameters.
    View root = inflater.inflate(R.layout.activity_caravans_service_filter, parent, false);
    // Attaching here, rather than through the inflater, means the root added to parent and the
    // root bound below are the same view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws at this point, the root has already been added to parent whenever
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityCaravansServiceFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // The lookups form a single pass in a fixed order; once one fails, the views after it in that
    // order are never searched.
    missingId: {
      id = R.id.activity_caravans_service_filter_attr_air_conditioning_service;
      // The result is cast to the declared type on assignment, so an existing view of the wrong
      // class raises ClassCastException instead of the missing view exception.
      Option activityCaravansServiceFilterAttrAirConditioningService = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterAttrAirConditioningService == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_attr_chassis_service;
      Option activityCaravansServiceFilterAttrChassisService = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterAttrChassisService == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_attr_check_for_leaks;
      Option activityCaravansServiceFilterAttrCheckForLeaks = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterAttrCheckForLeaks == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_attr_ek;
      Option activityCaravansServiceFilterAttrEk = ViewBindings.findChildViewById(rootView, id);
      // Example: if the first three Option views are present and ek is absent, the block breaks
      // here with id holding the ek id, and the remaining fifteen lookups are skipped.
      if (activityCaravansServiceFilterAttrEk == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_attr_engine_transmission_service;
      Option activityCaravansServiceFilterAttrEngineTransmissionService = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterAttrEngineTransmissionService == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_attr_stk;
      Option activityCaravansServiceFilterAttrStk = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterAttrStk == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_attr_tire_service;
      Option activityCaravansServiceFilterAttrTireService = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterAttrTireService == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_provided_services_attrs;
      LinearLayoutCompat activityCaravansServiceFilterProvidedServicesAttrs = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterProvidedServicesAttrs == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_provided_services_attrs_container;
      LinearLayoutCompat activityCaravansServiceFilterProvidedServicesAttrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterProvidedServicesAttrsContainer == null) {
        break missingId;
      }

      // The service points layout and its three buttons are also searched from rootView. Moving
      // them elsewhere beneath rootView does not affect bind, as long as their ids and classes
      // stay the same.
      id = R.id.activity_caravans_service_filter_service_points;
      LinearLayoutCompat activityCaravansServiceFilterServicePoints = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterServicePoints == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_service_points_chassis;
      NavCountButton activityCaravansServiceFilterServicePointsChassis = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterServicePointsChassis == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_service_points_container;
      LinearLayoutCompat activityCaravansServiceFilterServicePointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterServicePointsContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_service_points_equipment;
      NavCountButton activityCaravansServiceFilterServicePointsEquipment = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterServicePointsEquipment == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_service_points_extension;
      NavCountButton activityCaravansServiceFilterServicePointsExtension = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterServicePointsExtension == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_vehicle_type;
      LinearLayoutCompat activityCaravansServiceFilterVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterVehicleType == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_vehicle_type_caravans;
      NavCountButton activityCaravansServiceFilterVehicleTypeCaravans = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterVehicleTypeCaravans == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_vehicle_type_container;
      LinearLayoutCompat activityCaravansServiceFilterVehicleTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterVehicleTypeContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_vehicle_type_motor_homes;
      NavCountButton activityCaravansServiceFilterVehicleTypeMotorHomes = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterVehicleTypeMotorHomes == null) {
        break missingId;
      }

      id = R.id.activity_caravans_service_filter_vehicle_type_vans;
      NavCountButton activityCaravansServiceFilterVehicleTypeVans = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansServiceFilterVehicleTypeVans == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views; the arguments follow the
      // constructor's parameter order one to one.
      return new ActivityCaravansServiceFilterBinding((CoordinatorLayout) rootView,
          activityCaravansServiceFilterAttrAirConditioningService,
          activityCaravansServiceFilterAttrChassisService,
          activityCaravansServiceFilterAttrCheckForLeaks, activityCaravansServiceFilterAttrEk,
          activityCaravansServiceFilterAttrEngineTransmissionService,
          activityCaravansServiceFilterAttrStk, activityCaravansServiceFilterAttrTireService,
          activityCaravansServiceFilterProvidedServicesAttrs,
          activityCaravansServiceFilterProvidedServicesAttrsContainer,
          activityCaravansServiceFilterServicePoints, activityCaravansServiceFilterServicePointsChassis,
          activityCaravansServiceFilterServicePointsContainer,
          activityCaravansServiceFilterServicePointsEquipment,
          activityCaravansServiceFilterServicePointsExtension,
          activityCaravansServiceFilterVehicleType, activityCaravansServiceFilterVehicleTypeCaravans,
          activityCaravansServiceFilterVehicleTypeContainer,
          activityCaravansServiceFilterVehicleTypeMotorHomes,
          activityCaravansServiceFilterVehicleTypeVans);
    }
    // Reached only through a break, because the successful path returns inside the block;
    // getResourceName expands the id from the failing step into the package, type and entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, so no binding with a null field ever
    // leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
