/*
 * Binds the credit log detail layout, rooted in a CoordinatorLayout, to typed references for its
 * text fields, QR code image and toolbar. inflate creates the layout and hands its top view to
 * bind, or bind is called on an existing view. bind checks each required child in turn and either
 * builds a binding with every field set or throws NullPointerException naming the first missing
 * id. The coordinator field is not looked up: it is the root itself, so it and getRoot refer to
 * one object.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.partner.R;

public final class ActivityCreditLogDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityCreditLogDetailCoordinator;

  @NonNull
  public final TextView activityCreditLogDetailCredit;

  @NonNull
  public final TextView activityCreditLogDetailExpiration;

  @NonNull
  public final TextView activityCreditLogDetailPrice;

  @NonNull
  public final ImageView activityCreditLogDetailQrCode;

  @NonNull
  public final TextView activityCreditLogDetailUsage;

  @NonNull
  public final TextView activityCreditLogDetailValue;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCreditLogDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityCreditLogDetailCoordinator,
      @NonNull TextView activityCreditLogDetailCredit,
      @NonNull TextView activityCreditLogDetailExpiration,
      @NonNull TextView activityCreditLogDetailPrice,
      @NonNull ImageView activityCreditLogDetailQrCode,
      @NonNull TextView activityCreditLogDetailUsage,
      @NonNull TextView activityCreditLogDetailValue, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityCreditLogDetailCoordinator = activityCreditLogDetailCoordinator;
    this.activityCreditLogDetailCredit = activityCreditLogDetailCredit;
    this.activityCreditLogDetailExpiration = activityCreditLogDetailExpiration;
    this.activityCreditLogDetailPrice = activityCreditLogDetailPrice;
    this.activityCreditLogDetailQrCode = activityCreditLogDetailQrCode;
    this.activityCreditLogDetailUsage = activityCreditLogDetailUsage;
    this.activityCreditLogDetailValue = activityCreditLogDetailValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the returned
    // view the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_credit_log_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditLogDetailBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with id set to that child's id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any child is checked.
      CoordinatorLayout activityCreditLogDetailCoordinator = (CoordinatorLayout) rootView;

      // Children are checked in this order; with several missing, e.g. both price and usage, only
      // price is reported because its check comes first.
      id = R.id.activity_credit_log_detail_credit;
      TextView activityCreditLogDetailCredit = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogDetailCredit == null) {
        break missingId;
      }

      id = R.id.activity_credit_log_detail_expiration;
      TextView activityCreditLogDetailExpiration = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogDetailExpiration == null) {
        break missingId;
      }

      id = R.id.activity_credit_log_detail_price;
      TextView activityCreditLogDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogDetailPrice == null) {
        break missingId;
      }

      // The QR code child is the only ImageView here; a view of another class under this id fails
      // the assignment with ClassCastException, not the null check.
      id = R.id.activity_credit_log_detail_qr_code;
      ImageView activityCreditLogDetailQrCode = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogDetailQrCode == null) {
        break missingId;
      }

      id = R.id.activity_credit_log_detail_usage;
      TextView activityCreditLogDetailUsage = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogDetailUsage == null) {
        break missingId;
      }

      id = R.id.activity_credit_log_detail_value;
      TextView activityCreditLogDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogDetailValue == null) {
        break missingId;
      }

      // R.id.toolbar is an unprefixed id name, so the layout's toolbar must carry exactly that id
      // rather than one named after this screen.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreditLogDetailBinding((CoordinatorLayout) rootView,
          activityCreditLogDetailCoordinator, activityCreditLogDetailCredit,
          activityCreditLogDetailExpiration, activityCreditLogDetailPrice,
          activityCreditLogDetailQrCode, activityCreditLogDetailUsage, activityCreditLogDetailValue,
          toolbar);
    }
    // Runs only after a break, with id left at the child that was not found; getResourceName gives
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind returns no null binding; a missing child surfaces only as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
