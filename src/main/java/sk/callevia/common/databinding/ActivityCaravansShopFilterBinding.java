/*
 * Binds the activity_caravans_shop_filter layout, whose root is a CoordinatorLayout, to final
 * typed references for twelve children: four Option views, four NavCountButton views and four
 * LinearLayoutCompat layouts. Both inflate overloads end in bind. bind resolves every id beneath
 * the root and only then calls the private constructor, so a binding never holds a null view.
 * Nothing changes after construction; callers read the public fields and show the view returned by
 * getRoot.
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

public final class ActivityCaravansShopFilterBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as CoordinatorLayout, the type
   * bind casts the root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind checks the four Option fields in the order declared here, diesel first, so when several
   * are absent the diesel id is the one reported.
   */
  @NonNull
  public final Option activityCaravansShopFilterAttrDiesel;

  @NonNull
  public final Option activityCaravansShopFilterAttrLpg;

  @NonNull
  public final Option activityCaravansShopFilterAttrPetrol;

  @NonNull
  public final Option activityCaravansShopFilterAttrPropaneButane;

  /**
   * Each LinearLayoutCompat comes as a plain id and a matching _container id; bind looks up the
   * plain id of a pair before its container.
   */
  @NonNull
  public final LinearLayoutCompat activityCaravansShopFilterFuelAttrs;

  @NonNull
  public final LinearLayoutCompat activityCaravansShopFilterFuelAttrsContainer;

  @NonNull
  public final LinearLayoutCompat activityCaravansShopFilterItemsForSale;

  /**
   * In lookup order, caravans sits between the plain items-for-sale layout and its container,
   * while goods, motor homes and vans come after the container.
   */
  @NonNull
  public final NavCountButton activityCaravansShopFilterItemsForSaleCaravans;

  @NonNull
  public final LinearLayoutCompat activityCaravansShopFilterItemsForSaleContainer;

  @NonNull
  public final NavCountButton activityCaravansShopFilterItemsForSaleGoods;

  @NonNull
  public final NavCountButton activityCaravansShopFilterItemsForSaleMotorHomes;

  @NonNull
  public final NavCountButton activityCaravansShopFilterItemsForSaleVans;

  /**
   * Private, so bind is the single caller and has already null-checked every argument; the
   * constructor only stores the thirteen references.
   */
  private ActivityCaravansShopFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Option activityCaravansShopFilterAttrDiesel,
      @NonNull Option activityCaravansShopFilterAttrLpg,
      @NonNull Option activityCaravansShopFilterAttrPetrol,
      @NonNull Option activityCaravansShopFilterAttrPropaneButane,
      @NonNull LinearLayoutCompat activityCaravansShopFilterFuelAttrs,
      @NonNull LinearLayoutCompat activityCaravansShopFilterFuelAttrsContainer,
      @NonNull LinearLayoutCompat activityCaravansShopFilterItemsForSale,
      @NonNull NavCountButton activityCaravansShopFilterItemsForSaleCaravans,
      @NonNull LinearLayoutCompat activityCaravansShopFilterItemsForSaleContainer,
      @NonNull NavCountButton activityCaravansShopFilterItemsForSaleGoods,
      @NonNull NavCountButton activityCaravansShopFilterItemsForSaleMotorHomes,
      @NonNull NavCountButton activityCaravansShopFilterItemsForSaleVans) {
    this.rootView = rootView;
    this.activityCaravansShopFilterAttrDiesel = activityCaravansShopFilterAttrDiesel;
    this.activityCaravansShopFilterAttrLpg = activityCaravansShopFilterAttrLpg;
    this.activityCaravansShopFilterAttrPetrol = activityCaravansShopFilterAttrPetrol;
    this.activityCaravansShopFilterAttrPropaneButane = activityCaravansShopFilterAttrPropaneButane;
    this.activityCaravansShopFilterFuelAttrs = activityCaravansShopFilterFuelAttrs;
    this.activityCaravansShopFilterFuelAttrsContainer = activityCaravansShopFilterFuelAttrsContainer;
    this.activityCaravansShopFilterItemsForSale = activityCaravansShopFilterItemsForSale;
    this.activityCaravansShopFilterItemsForSaleCaravans = activityCaravansShopFilterItemsForSaleCaravans;
    this.activityCaravansShopFilterItemsForSaleContainer = activityCaravansShopFilterItemsForSaleContainer;
    this.activityCaravansShopFilterItemsForSaleGoods = activityCaravansShopFilterItemsForSaleGoods;
    this.activityCaravansShopFilterItemsForSaleMotorHomes = activityCaravansShopFilterItemsForSaleMotorHomes;
    this.activityCaravansShopFilterItemsForSaleVans = activityCaravansShopFilterItemsForSaleVans;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from and nothing is attached;
   * the caller places the returned root itself.
   */
  @NonNull
  public static ActivityCaravansShopFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaravansShopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attaching
    // is always left false here and done by hand below.
    View root = inflater.inflate(R.layout.activity_caravans_shop_filter, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent: the one-argument overload passes false,
      // but a caller passing null with true gets a NullPointerException here after inflation.
      parent.addView(root);
    }
    // When attachToParent is true, the root is already inside the parent before bind runs, so it
    // stays attached even if bind throws.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere from this layout, as long as that root is a
   * CoordinatorLayout.
   */
  @NonNull
  public static ActivityCaravansShopFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id is set before each lookup, so at any break it names the view just tried, and the single
    // error path below serves all twelve checks.
    missingId: {
      // Example: with lpg and vans both absent, diesel resolves, the lpg lookup returns null and
      // breaks out, and vans is never checked; the message names only lpg.
      id = R.id.activity_caravans_shop_filter_attr_diesel;
      Option activityCaravansShopFilterAttrDiesel = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterAttrDiesel == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_attr_lpg;
      Option activityCaravansShopFilterAttrLpg = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterAttrLpg == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_attr_petrol;
      Option activityCaravansShopFilterAttrPetrol = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterAttrPetrol == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_attr_propane_butane;
      Option activityCaravansShopFilterAttrPropaneButane = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterAttrPropaneButane == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_fuel_attrs;
      LinearLayoutCompat activityCaravansShopFilterFuelAttrs = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterFuelAttrs == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_fuel_attrs_container;
      LinearLayoutCompat activityCaravansShopFilterFuelAttrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterFuelAttrsContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_items_for_sale;
      LinearLayoutCompat activityCaravansShopFilterItemsForSale = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterItemsForSale == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_items_for_sale_caravans;
      NavCountButton activityCaravansShopFilterItemsForSaleCaravans = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterItemsForSaleCaravans == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_items_for_sale_container;
      LinearLayoutCompat activityCaravansShopFilterItemsForSaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterItemsForSaleContainer == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_items_for_sale_goods;
      NavCountButton activityCaravansShopFilterItemsForSaleGoods = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterItemsForSaleGoods == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_items_for_sale_motor_homes;
      NavCountButton activityCaravansShopFilterItemsForSaleMotorHomes = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterItemsForSaleMotorHomes == null) {
        break missingId;
      }

      id = R.id.activity_caravans_shop_filter_items_for_sale_vans;
      NavCountButton activityCaravansShopFilterItemsForSaleVans = ViewBindings.findChildViewById(rootView, id);
      if (activityCaravansShopFilterItemsForSaleVans == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast runs last, so a root that
      // is not a CoordinatorLayout fails only after every child was found.
      return new ActivityCaravansShopFilterBinding((CoordinatorLayout) rootView,
          activityCaravansShopFilterAttrDiesel, activityCaravansShopFilterAttrLpg,
          activityCaravansShopFilterAttrPetrol, activityCaravansShopFilterAttrPropaneButane,
          activityCaravansShopFilterFuelAttrs, activityCaravansShopFilterFuelAttrsContainer,
          activityCaravansShopFilterItemsForSale, activityCaravansShopFilterItemsForSaleCaravans,
          activityCaravansShopFilterItemsForSaleContainer,
          activityCaravansShopFilterItemsForSaleGoods,
          activityCaravansShopFilterItemsForSaleMotorHomes,
          activityCaravansShopFilterItemsForSaleVans);
    }
    // getResourceName turns the numeric id into a package:type/entry name, e.g. one ending in
    // id/activity_caravans_shop_filter_attr_lpg for the case above, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers skip null checks; a layout lacking any of
    // these ids crashes at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
