/*
 * Binds the credit-log history row layout to typed view fields. inflate expands
 * item_credit_log_history and passes the new view to bind. bind looks up seven child views by id
 * and stores them, with the FrameLayout root, in a new instance. Callers can either inflate a
 * fresh row or call bind on a view they already hold, then read the public fields to fill the row.
 * All fields are final and set once by the private constructor, so an instance only ever holds the
 * views found at bind time.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.partner.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ItemCreditLogHistoryBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the bound view to it; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemCreditLogHistoryCreatedAt;

  @NonNull
  public final TextView itemCreditLogHistoryCredits;

  @NonNull
  public final LinearLayoutCompat itemCreditLogHistoryCreditsContainer;

  @NonNull
  public final LinearLayoutCompat itemCreditLogHistoryCustomerContainer;

  @NonNull
  public final TextView itemCreditLogHistoryId;

  @NonNull
  public final TextView itemCreditLogHistoryPrice;

  @NonNull
  public final LinearLayoutCompat itemCreditLogHistoryPriceContainer;

  private ItemCreditLogHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemCreditLogHistoryCreatedAt, @NonNull TextView itemCreditLogHistoryCredits,
      @NonNull LinearLayoutCompat itemCreditLogHistoryCreditsContainer,
      @NonNull LinearLayoutCompat itemCreditLogHistoryCustomerContainer,
      @NonNull TextView itemCreditLogHistoryId, @NonNull TextView itemCreditLogHistoryPrice,
      @NonNull LinearLayoutCompat itemCreditLogHistoryPriceContainer) {
    this.rootView = rootView;
    this.itemCreditLogHistoryCreatedAt = itemCreditLogHistoryCreatedAt;
    this.itemCreditLogHistoryCredits = itemCreditLogHistoryCredits;
    this.itemCreditLogHistoryCreditsContainer = itemCreditLogHistoryCreditsContainer;
    this.itemCreditLogHistoryCustomerContainer = itemCreditLogHistoryCustomerContainer;
    this.itemCreditLogHistoryId = itemCreditLogHistoryId;
    this.itemCreditLogHistoryPrice = itemCreditLogHistoryPrice;
    this.itemCreditLogHistoryPriceContainer = itemCreditLogHistoryPriceContainer;
  }

  /**
   * Returns the view originally passed to bind, not a copy or a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditLogHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not resolve the layout root's layout parameters against
    // a container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditLogHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters without adding
    // the view. Inflating with attach true would return the parent rather than the row, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_credit_log_history, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditLogHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The labeled block is left at the first null lookup, so the order of the lookups below
    // decides which id the error reports. For example, a layout lacking both the credits and price
    // views reports item_credit_log_history_credits.
    missingId: {
      id = R.id.item_credit_log_history_created_at;
      // findChildViewById searches beneath rootView and returns null rather than throwing when the
      // id is absent.
      TextView itemCreditLogHistoryCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogHistoryCreatedAt == null) {
        break missingId;
      }

      id = R.id.item_credit_log_history_credits;
      TextView itemCreditLogHistoryCredits = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogHistoryCredits == null) {
        break missingId;
      }

      id = R.id.item_credit_log_history_credits_container;
      LinearLayoutCompat itemCreditLogHistoryCreditsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogHistoryCreditsContainer == null) {
        break missingId;
      }

      id = R.id.item_credit_log_history_customer_container;
      LinearLayoutCompat itemCreditLogHistoryCustomerContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogHistoryCustomerContainer == null) {
        break missingId;
      }

      id = R.id.item_credit_log_history_id;
      TextView itemCreditLogHistoryId = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogHistoryId == null) {
        break missingId;
      }

      id = R.id.item_credit_log_history_price;
      TextView itemCreditLogHistoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogHistoryPrice == null) {
        break missingId;
      }

      id = R.id.item_credit_log_history_price_container;
      LinearLayoutCompat itemCreditLogHistoryPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditLogHistoryPriceContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast still throws ClassCastException if
      // the bound root is not a FrameLayout.
      return new ItemCreditLogHistoryBinding((FrameLayout) rootView, itemCreditLogHistoryCreatedAt,
          itemCreditLogHistoryCredits, itemCreditLogHistoryCreditsContainer,
          itemCreditLogHistoryCustomerContainer, itemCreditLogHistoryId, itemCreditLogHistoryPrice,
          itemCreditLogHistoryPriceContainer);
    }
    // Reached only through break, so id still holds the id of the lookup that failed;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
