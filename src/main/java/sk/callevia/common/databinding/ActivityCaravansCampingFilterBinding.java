/*
 * Binds the camping filter screen's views. Both inflate overloads build the tree from
 * activity_caravans_camping_filter and pass its root to bind. bind looks up nine required child
 * views under a CoordinatorLayout root and stores them in public final fields, so a constructed
 * binding never holds a null field. A missing view stops binding with a NullPointerException that
 * names its resource, and a view of another type fails its cast.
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

public final class ActivityCaravansCampingFilterBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to CoordinatorLayout, so a layout whose root is any
   * other type throws ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The Option and LinearLayoutCompat fields hold the very view instances found in the tree, so
   * state set through them shows on screen.
   */
  @NonNull
  public final Option activityCaravansCampingFilterAttrBikeRental;

  @NonNull
  public final Option activityCaravansCampingFilterAttrPool;

  @NonNull
  public final Option activityCaravansCampingFilterAttrRestaurant;

  @NonNull
  public final Option activityCaravansCampingFilterAttrShop;

  @NonNull
  public final Option activityCaravansCampingFilterAttrWifi;

  @NonNull
  public final LinearLayoutCompat activityCaravansCampingFilterEquipmentAttrs;

  @NonNull
  public final LinearLayoutCompat activityCaravansCampingFilterEquipmentAttrsContainer;

  @NonNull
  public final Option activityCaravansCampingFilterIsOpen;

  @NonNull
  public final LinearLayoutCompat activityCaravansCampingFilterIsOpenContainer;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityCaravansCampingFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Option activityCaravansCampingFilterAttrBikeRental,
      @NonNull Option activityCaravansCampingFilterAttrPool,
      @NonNull Option activityCaravansCampingFilterAttrRestaurant,
      @NonNull Option activityCaravansCampingFilterAttrShop,
      @NonNull Option activityCaravansCampingFilterAttrWifi,
      @NonNull LinearLayoutCompat activityCaravansCampingFilterEquipmentAttrs,
      @NonNull LinearLayoutCompat activityCaravansCampingFilterEquipmentAttrsContainer,
      @NonNull Option activityCaravansCampingFilterIsOpen,
      @NonNull LinearLayoutCompat activityCaravansCampingFilterIsOpenContainer) {
    this.rootView = rootView;
    this.activityCaravansCampingFilterAttrBikeRental = activityCaravansCampingFilterAttrBikeRental;
    this.activityCaravansCampingFilterAttrPool = activityCaravansCampingFilterAttrPool;
    this.activityCaravansCampingFilterAttrRestaurant = activityCaravansCampingFilterAttrRestaurant;
    this.activityCaravansCampingFilterAttrShop = activityCaravansCampingFilterAttrShop;
    this.activityCaravansCampingFilterAttrWifi = activityCaravansCampingFilterAttrWifi;
    this.activityCaravansCampingFilterEquipmentAttrs = activityCaravansCampingFilterEquipmentAttrs;
    this.activityCaravansCampingFilterEquipmentAttrsContainer = activityCaravansCampingFilterEquipmentAttrsContainer;
    this.activityCaravansCampingFilterIsOpen = activityCaravansCampingFilterIsOpen;
    this.activityCaravansCampingFilterIsOpenContainer = activityCaravansCampingFilterIsOpenContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityCaravansCampingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaravansCampingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent build the root's layout params without adding
    // it; adding happens next, only on request, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_caravans_camping_filter, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException, so
    // callers asking to attach must give a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so lookups stay inside this layout even after it is
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCaravansCampingFilterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step writes id before its lookup and breaks on null, so the first missing view in this
    // order is reported; if both the pool and shop options are absent, the message names the pool
    // id.
    missingId: {
      id = R.id.activity_caravans_camping_filter_attr_bike_rental;
      Option activityCaravansCampingFilterAttrBikeRental = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterAttrBikeRental == null) {
        break missingId;
      }

      id = R.id.activity_caravans_camping_filter_attr_pool;
      Option activityCaravansCampingFilterAttrPool = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterAttrPool == null) {
        break missingId;
      }

      id = R.id.activity_caravans_camping_filter_attr_restaurant;
      Option activityCaravansCampingFilterAttrRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterAttrRestaurant == null) {
        break missingId;
      }

      id = R.id.activity_caravans_camping_filter_attr_shop;
      Option activityCaravansCampingFilterAttrShop = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterAttrShop == null) {
        break missingId;
      }

      id = R.id.activity_caravans_camping_filter_attr_wifi;
      Option activityCaravansCampingFilterAttrWifi = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterAttrWifi == null) {
        break missingId;
      }

      id = R.id.activity_caravans_camping_filter_equipment_attrs;
      LinearLayoutCompat activityCaravansCampingFilterEquipmentAttrs = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterEquipmentAttrs == null) {
        break missingId;
      }

      id = R.id.activity_caravans_camping_filter_equipment_attrs_container;
      LinearLayoutCompat activityCaravansCampingFilterEquipmentAttrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterEquipmentAttrsContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_camping_filter_is_open;
      Option activityCaravansCampingFilterIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterIsOpen == null) {
        break missingId;
      }

      id = R.id.activity_caravans_camping_filter_is_open_container;
      LinearLayoutCompat activityCaravansCampingFilterIsOpenContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansCampingFilterIsOpenContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityCaravansCampingFilterBinding((CoordinatorLayout) rootView,
          activityCaravansCampingFilterAttrBikeRental, activityCaravansCampingFilterAttrPool,
          activityCaravansCampingFilterAttrRestaurant, activityCaravansCampingFilterAttrShop,
          activityCaravansCampingFilterAttrWifi, activityCaravansCampingFilterEquipmentAttrs,
          activityCaravansCampingFilterEquipmentAttrsContainer, activityCaravansCampingFilterIsOpen,
          activityCaravansCampingFilterIsOpenContainer);
    }
    // getResourceName turns the numeric id into the form
    // package:id/activity_caravans_camping_filter_attr_pool for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
