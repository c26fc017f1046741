/*
 * Holds typed references to the views of the ticket detail screen, so screen code can read and set
 * them without doing its own lookups. Both inflate overloads build the tree from
 * R.layout.activity_ticket_detail and pass it to bind. The one-argument overload delegates to the
 * three-argument one with no parent. bind looks up every required view by ID in a fixed order. It
 * stops at the first view it cannot find and throws NullPointerException naming that ID. Once an
 * instance exists, every field is final, non-null and points into the one tree that getRoot
 * returns.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;
import sk.callevia.partner.R;

/**
 * Immutable holder for one inflated ticket detail tree. The constructor is private, so bind is the
 * only way to get an instance, and bind checks each view for null before calling it.
 */
public final class ActivityTicketDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind passes the same object for
   * activityTicketDetailCoordinator, so the two fields always refer to the same view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activityTicketDetailBuyTime;

  /**
   * Each buyer or time text field has a separate container field. This lets the text and the row
   * around it be changed independently, since they are different views in the tree.
   */
  @NonNull
  public final LinearLayoutCompat activityTicketDetailBuyTimeContainer;

  @NonNull
  public final TextView activityTicketDetailBuyerCompany;

  @NonNull
  public final LinearLayoutCompat activityTicketDetailBuyerCompanyContainer;

  @NonNull
  public final TextView activityTicketDetailBuyerEmail;

  @NonNull
  public final LinearLayoutCompat activityTicketDetailBuyerEmailContainer;

  @NonNull
  public final TextView activityTicketDetailBuyerName;

  @NonNull
  public final LinearLayoutCompat activityTicketDetailBuyerNameContainer;

  @NonNull
  public final TextView activityTicketDetailBuyerPhone;

  @NonNull
  public final LinearLayoutCompat activityTicketDetailBuyerPhoneContainer;

  /**
   * Unlike the other view fields, this one is not found by ID. bind fills it by casting the root
   * view, so it cannot be missing.
   */
  @NonNull
  public final CoordinatorLayout activityTicketDetailCoordinator;

  @NonNull
  public final TextView activityTicketDetailDescription;

  @NonNull
  public final Button activityTicketDetailInvalidate;

  @NonNull
  public final Button activityTicketDetailInvalidateValidated;

  @NonNull
  public final TextView activityTicketDetailInvalidation;

  @NonNull
  public final LinearLayoutCompat activityTicketDetailInvalidationContainer;

  @NonNull
  public final TextView activityTicketDetailInvalidationsCount;

  @NonNull
  public final LinearLayoutCompat activityTicketDetailInvalidationsCountContainer;

  @NonNull
  public final ScreenLoadingProgressBar activityTicketDetailLoader;

  @NonNull
  public final TextView activityTicketDetailLocation;

  @NonNull
  public final TextView activityTicketDetailName;

  @NonNull
  public final TextView activityTicketDetailPrice;

  @NonNull
  public final LinearLayoutCompat activityTicketDetailStatusContainer;

  @NonNull
  public final TextView activityTicketDetailStatusNotAvailable;

  @NonNull
  public final TextView activityTicketDetailTime;

  @NonNull
  public final TextView activityTicketDetailTitle;

  @NonNull
  public final TextView activityTicketDetailType;

  /**
   * Found through the shared, unprefixed R.id.toolbar rather than an activity_ticket_detail ID.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, which passes views it has already checked for null. The constructor
   * just stores each reference and does no checks of its own.
   */
  private ActivityTicketDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityTicketDetailBuyTime,
      @NonNull LinearLayoutCompat activityTicketDetailBuyTimeContainer,
      @NonNull TextView activityTicketDetailBuyerCompany,
      @NonNull LinearLayoutCompat activityTicketDetailBuyerCompanyContainer,
      @NonNull TextView activityTicketDetailBuyerEmail,
      @NonNull LinearLayoutCompat activityTicketDetailBuyerEmailContainer,
      @NonNull TextView activityTicketDetailBuyerName,
      @NonNull LinearLayoutCompat activityTicketDetailBuyerNameContainer,
      @NonNull TextView activityTicketDetailBuyerPhone,
      @NonNull LinearLayoutCompat activityTicketDetailBuyerPhoneContainer,
      @NonNull CoordinatorLayout activityTicketDetailCoordinator,
      @NonNull TextView activityTicketDetailDescription, @NonNull Button activityTicketDetailInvalidate,
      @NonNull Button activityTicketDetailInvalidateValidated,
      @NonNull TextView activityTicketDetailInvalidation,
      @NonNull LinearLayoutCompat activityTicketDetailInvalidationContainer,
      @NonNull TextView activityTicketDetailInvalidationsCount,
      @NonNull LinearLayoutCompat activityTicketDetailInvalidationsCountContainer,
      @NonNull ScreenLoadingProgressBar activityTicketDetailLoader,
      @NonNull TextView activityTicketDetailLocation, @NonNull TextView activityTicketDetailName,
      @NonNull TextView activityTicketDetailPrice,
      @NonNull LinearLayoutCompat activityTicketDetailStatusContainer,
      @NonNull TextView activityTicketDetailStatusNotAvailable,
      @NonNull TextView activityTicketDetailTime, @NonNull TextView activityTicketDetailTitle,
      @NonNull TextView activityTicketDetailType, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityTicketDetailBuyTime = activityTicketDetailBuyTime;
    this.activityTicketDetailBuyTimeContainer = activityTicketDetailBuyTimeContainer;
    this.activityTicketDetailBuyerCompany = activityTicketDetailBuyerCompany;
    this.activityTicketDetailBuyerCompanyContainer = activityTicketDetailBuyerCompanyContainer;
    this.activityTicketDetailBuyerEmail = activityTicketDetailBuyerEmail;
    this.activityTicketDetailBuyerEmailContainer = activityTicketDetailBuyerEmailContainer;
    this.activityTicketDetailBuyerName = activityTicketDetailBuyerName;
    this.activityTicketDetailBuyerNameContainer = activityTicketDetailBuyerNameContainer;
    this.activityTicketDetailBuyerPhone = activityTicketDetailBuyerPhone;
    this.activityTicketDetailBuyerPhoneContainer = activityTicketDetailBuyerPhoneContainer;
    this.activityTicketDetailCoordinator = activityTicketDetailCoordinator;
    this.activityTicketDetailDescription = activityTicketDetailDescription;
    this.activityTicketDetailInvalidate = activityTicketDetailInvalidate;
    this.activityTicketDetailInvalidateValidated = activityTicketDetailInvalidateValidated;
    this.activityTicketDetailInvalidation = activityTicketDetailInvalidation;
    this.activityTicketDetailInvalidationContainer = activityTicketDetailInvalidationContainer;
    this.activityTicketDetailInvalidationsCount = activityTicketDetailInvalidationsCount;
    this.activityTicketDetailInvalidationsCountContainer = activityTicketDetailInvalidationsCountContainer;
    this.activityTicketDetailLoader = activityTicketDetailLoader;
    this.activityTicketDetailLocation = activityTicketDetailLocation;
    this.activityTicketDetailName = activityTicketDetailName;
    this.activityTicketDetailPrice = activityTicketDetailPrice;
    this.activityTicketDetailStatusContainer = activityTicketDetailStatusContainer;
    this.activityTicketDetailStatusNotAvailable = activityTicketDetailStatusNotAvailable;
    this.activityTicketDetailTime = activityTicketDetailTime;
    this.activityTicketDetailTitle = activityTicketDetailTitle;
    this.activityTicketDetailType = activityTicketDetailType;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for building the screen with no parent, equivalent to inflate(inflater, null, false).
   * Without a parent, the inflater creates no layout params for the layout's root element.
   */
  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly. When attachToParent is false, parent is used only to supply layout
   * params.
   */
  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when the caller asked to attach. With attachToRoot
    // true, LayoutInflater would return parent instead of the inflated view, and bind needs the
    // inflated view as its root. Passing parent still lets the inflater create layout params that
    // suit it.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view. addView then
    // uses the layout params the inflater set on root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added to parent. If a required view is missing, the
    // exception is thrown with root already attached.
    return bind(root);
  }

  /**
   * Fails fast instead of returning a partial binding. An absent ID throws NullPointerException. A
   * root that is not a CoordinatorLayout throws ClassCastException at the casts further down.
   */
  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the ID of the
    // lookup that failed. The code after the block turns that ID into the error message. A break
    // is the only way to reach that code, because the block otherwise ends in a return.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the earliest one is reported. For example, a layout missing both buyer_email and
      // price fails with the name of buyer_email.
      id = R.id.activity_ticket_detail_buy_time;
      // findChildViewById returns null instead of throwing when nothing matches. Its result is
      // cast to the declared variable type, so a view of a different class carrying this ID fails
      // with ClassCastException here rather than breaking out of the block.
      TextView activityTicketDetailBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyTime == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buy_time_container;
      LinearLayoutCompat activityTicketDetailBuyTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyTimeContainer == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buyer_company;
      TextView activityTicketDetailBuyerCompany = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyerCompany == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buyer_company_container;
      LinearLayoutCompat activityTicketDetailBuyerCompanyContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyerCompanyContainer == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buyer_email;
      TextView activityTicketDetailBuyerEmail = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyerEmail == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buyer_email_container;
      LinearLayoutCompat activityTicketDetailBuyerEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyerEmailContainer == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buyer_name;
      TextView activityTicketDetailBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyerName == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buyer_name_container;
      LinearLayoutCompat activityTicketDetailBuyerNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyerNameContainer == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buyer_phone;
      TextView activityTicketDetailBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyerPhone == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_buyer_phone_container;
      LinearLayoutCompat activityTicketDetailBuyerPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailBuyerPhoneContainer == null) {
        break missingId;
      }

      // No lookup here, because this field is the root view itself. It needs no null check, but
      // the cast throws ClassCastException if the layout root is some other type. That can happen
      // only after the ten lookups above have all succeeded.
      CoordinatorLayout activityTicketDetailCoordinator = (CoordinatorLayout) rootView;

      id = R.id.activity_ticket_detail_description;
      TextView activityTicketDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailDescription == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_invalidate;
      Button activityTicketDetailInvalidate = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailInvalidate == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_invalidate_validated;
      Button activityTicketDetailInvalidateValidated = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailInvalidateValidated == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_invalidation;
      TextView activityTicketDetailInvalidation = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailInvalidation == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_invalidation_container;
      LinearLayoutCompat activityTicketDetailInvalidationContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailInvalidationContainer == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_invalidations_count;
      TextView activityTicketDetailInvalidationsCount = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailInvalidationsCount == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_invalidations_count_container;
      LinearLayoutCompat activityTicketDetailInvalidationsCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailInvalidationsCountContainer == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_loader;
      ScreenLoadingProgressBar activityTicketDetailLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailLoader == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_location;
      TextView activityTicketDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailLocation == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_name;
      TextView activityTicketDetailName = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailName == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_price;
      TextView activityTicketDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailPrice == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_status_container;
      LinearLayoutCompat activityTicketDetailStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailStatusContainer == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_status_not_available;
      TextView activityTicketDetailStatusNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailStatusNotAvailable == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_time;
      TextView activityTicketDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailTime == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_title;
      TextView activityTicketDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailTitle == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_type;
      TextView activityTicketDetailType = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailType == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by ActivityTicketEventDetailBinding and
      // ActivityTicketEventsBinding. Renaming or removing it therefore affects those bindings as
      // well.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is passed twice, once as the root
      // and once as activityTicketDetailCoordinator. Each argument's position must match the
      // constructor's parameter order, because several neighbouring parameters share the same type
      // and a swap would still compile.
      return new ActivityTicketDetailBinding((CoordinatorLayout) rootView,
          activityTicketDetailBuyTime, activityTicketDetailBuyTimeContainer,
          activityTicketDetailBuyerCompany, activityTicketDetailBuyerCompanyContainer,
          activityTicketDetailBuyerEmail, activityTicketDetailBuyerEmailContainer,
          activityTicketDetailBuyerName, activityTicketDetailBuyerNameContainer,
          activityTicketDetailBuyerPhone, activityTicketDetailBuyerPhoneContainer,
          activityTicketDetailCoordinator, activityTicketDetailDescription,
          activityTicketDetailInvalidate, activityTicketDetailInvalidateValidated,
          activityTicketDetailInvalidation, activityTicketDetailInvalidationContainer,
          activityTicketDetailInvalidationsCount, activityTicketDetailInvalidationsCountContainer,
          activityTicketDetailLoader, activityTicketDetailLocation, activityTicketDetailName,
          activityTicketDetailPrice, activityTicketDetailStatusContainer,
          activityTicketDetailStatusNotAvailable, activityTicketDetailTime,
          activityTicketDetailTitle, activityTicketDetailType, toolbar);
    }
    // Turns the failed numeric ID into its full resource name, in the form package:type/entry.
    // This makes the error message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The only exception bind throws for a missing view. Every other path returns a fully
    // populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
