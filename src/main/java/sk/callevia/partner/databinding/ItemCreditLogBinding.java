/*
 * Binds one row layout, R.layout.item_credit_log, to typed fields. The inflate overloads build the
 * row and hand its root to bind. bind finds eight views under the FrameLayout root: four
 * TextViews, three LinearLayoutCompat containers and an ImageView. Unlike the screen bindings,
 * this root is a FrameLayout, so both getRoot and the cast in bind use that type. bind throws on
 * the first missing id, so a returned binding always holds all eight views.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.partner.R;

/**
 * Created only through bind, since the constructor is private; callers keep the instance to reach
 * the row's views without repeated id searches.
 */
public final class ItemCreditLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each text field is paired with a container field under a related id; both are stored, so code
   * can reach either the text view or the layout around it.
   */
  @NonNull
  public final TextView itemCreditLogCreatedAt;

  @NonNull
  public final TextView itemCreditLogCredits;

  @NonNull
  public final LinearLayoutCompat itemCreditLogCreditsContainer;

  @NonNull
  public final TextView itemCreditLogCustomer;

  @NonNull
  public final LinearLayoutCompat itemCreditLogCustomerContainer;

  @NonNull
  public final ImageView itemCreditLogDetailIcon;

  @NonNull
  public final TextView itemCreditLogPrice;

  @NonNull
  public final LinearLayoutCompat itemCreditLogPriceContainer;

  private ItemCreditLogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemCreditLogCreatedAt, @NonNull TextView itemCreditLogCredits,
      @NonNull LinearLayoutCompat itemCreditLogCreditsContainer,
      @NonNull TextView itemCreditLogCustomer,
      @NonNull LinearLayoutCompat itemCreditLogCustomerContainer,
      @NonNull ImageView itemCreditLogDetailIcon, @NonNull TextView itemCreditLogPrice,
      @NonNull LinearLayoutCompat itemCreditLogPriceContainer) {
    this.rootView = rootView;
    this.itemCreditLogCreatedAt = itemCreditLogCreatedAt;
    this.itemCreditLogCredits = itemCreditLogCredits;
    this.itemCreditLogCreditsContainer = itemCreditLogCreditsContainer;
    this.itemCreditLogCustomer = itemCreditLogCustomer;
    this.itemCreditLogCustomerContainer = itemCreditLogCustomerContainer;
    this.itemCreditLogDetailIcon = itemCreditLogDetailIcon;
    this.itemCreditLogPrice = itemCreditLogPrice;
    this.itemCreditLogPriceContainer = itemCreditLogPriceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Covariant override returning the FrameLayout root, the same view that bind cast and passed
    // to the constructor.
    return rootView;
  }

  @NonNull
  public static ItemCreditLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root's layout_* attributes get no container params, so the
    // three-argument form is the one to use when the row's eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params while leaving the add to the
    // caller or to the explicit addView below.
    View root = inflater.inflate(R.layout.item_credit_log, parent, false);
    // A true attachToParent needs a non-null parent, because the row is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order: created-at, credits, credits container, customer, customer
      // container, detail icon, price, price container; the first null skips the rest.
      id = R.id.item_credit_log_created_at;
      TextView itemCreditLogCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogCreatedAt == null) {
        break missingId;
      }

      id = R.id.item_credit_log_credits;
      TextView itemCreditLogCredits = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogCredits == null) {
        break missingId;
      }

      id = R.id.item_credit_log_credits_container;
      LinearLayoutCompat itemCreditLogCreditsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogCreditsContainer == null) {
        break missingId;
      }

      id = R.id.item_credit_log_customer;
      TextView itemCreditLogCustomer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogCustomer == null) {
        break missingId;
      }

      id = R.id.item_credit_log_customer_container;
      LinearLayoutCompat itemCreditLogCustomerContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogCustomerContainer == null) {
        break missingId;
      }

      id = R.id.item_credit_log_detail_icon;
      // The only ImageView in the row; the view under this id must be an ImageView or a subclass,
      // or the assignment throws ClassCastException.
      ImageView itemCreditLogDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogDetailIcon == null) {
        break missingId;
      }

      id = R.id.item_credit_log_price;
      TextView itemCreditLogPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogPrice == null) {
        break missingId;
      }

      id = R.id.item_credit_log_price_container;
      LinearLayoutCompat itemCreditLogPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogPriceContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups succeed, so a root of another type
      // fails here with ClassCastException instead of the missing-view message.
      return new ItemCreditLogBinding((FrameLayout) rootView, itemCreditLogCreatedAt,
          itemCreditLogCredits, itemCreditLogCreditsContainer, itemCreditLogCustomer,
          itemCreditLogCustomerContainer, itemCreditLogDetailIcon, itemCreditLogPrice,
          itemCreditLogPriceContainer);
    }
    // Reached only through a break, so id is the first id that was not found, and getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
