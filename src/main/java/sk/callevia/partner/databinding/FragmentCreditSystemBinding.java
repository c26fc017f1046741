/*
 * Binds the credit system screen layout to one final field per view. The inflate overloads build
 * the tree from R.layout.fragment_credit_system and hand its root to bind. bind resolves
 * twenty-one child views by id and passes them, with the root, to a private constructor. The root
 * itself also fills the coordinator field, so both refer to the same CoordinatorLayout. bind stops
 * at the first id it cannot find and throws, so a binding either holds every view or is never
 * created.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;
import sk.callevia.partner.R;

/**
 * Fields are public and final and are set once in the constructor; each is non-null because bind
 * throws before construction if any lookup returns null.
 */
public final class FragmentCreditSystemBinding implements ViewBinding {
  /**
   * Backing value for getRoot; it is the same object that bind also stores in
   * fragmentCreditSystemCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and getRoot return one and
   * the same view.
   */
  @NonNull
  public final CoordinatorLayout fragmentCreditSystemCoordinator;

  @NonNull
  public final TextView fragmentCreditSystemCreditsChange;

  @NonNull
  public final Button fragmentCreditSystemGenerate;

  /**
   * A widget type from the shared common UI module, found by id exactly like the platform widgets
   * around it.
   */
  @NonNull
  public final ScreenLoadingProgressBar fragmentCreditSystemLoader;

  @NonNull
  public final LinearLayoutCompat fragmentCreditSystemNavigationContainer;

  @NonNull
  public final LinearLayoutCompat fragmentCreditSystemNavigationHistory;

  @NonNull
  public final LinearLayoutCompat fragmentCreditSystemNavigationRequests;

  /**
   * One of four MaterialButtonToggleGroup fields; bind looks up each group and its buttons as
   * independent ids, and findChildViewById searches the whole subtree, so a button is found
   * wherever it sits under the root.
   */
  @NonNull
  public final MaterialButtonToggleGroup fragmentCreditSystemPercentageSelectors;

  /**
   * Declared as EditText, so the view under this id must be an EditText or a subclass, or the
   * generic lookup fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EditText fragmentCreditSystemPrice;

  @NonNull
  public final TextView fragmentCreditSystemRequestCount;

  @NonNull
  public final NestedScrollView fragmentCreditSystemScroll;

  @NonNull
  public final MaterialButtonToggleGroup fragmentCreditSystemType;

  @NonNull
  public final Button fragmentCreditSystemTypePercentage;

  @NonNull
  public final Button fragmentCreditSystemTypeValue;

  @NonNull
  public final MaterialButtonToggleGroup fragmentCreditSystemUsage;

  @NonNull
  public final Button fragmentCreditSystemUsageRecharge;

  @NonNull
  public final Button fragmentCreditSystemUsageRedeem;

  @NonNull
  public final LinearLayoutCompat fragmentCreditSystemValue;

  @NonNull
  public final Button fragmentCreditSystemValueMinus;

  @NonNull
  public final Button fragmentCreditSystemValuePlus;

  @NonNull
  public final MaterialButtonToggleGroup fragmentCreditSystemValueSelectors;

  @NonNull
  public final TextView fragmentCreditSystemValueValue;

  /**
   * Private, so only bind builds an instance; it stores its arguments without checking them,
   * relying on bind to pass only views it has already tested for null.
   */
  private FragmentCreditSystemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentCreditSystemCoordinator,
      @NonNull TextView fragmentCreditSystemCreditsChange,
      @NonNull Button fragmentCreditSystemGenerate,
      @NonNull ScreenLoadingProgressBar fragmentCreditSystemLoader,
      @NonNull LinearLayoutCompat fragmentCreditSystemNavigationContainer,
      @NonNull LinearLayoutCompat fragmentCreditSystemNavigationHistory,
      @NonNull LinearLayoutCompat fragmentCreditSystemNavigationRequests,
      @NonNull MaterialButtonToggleGroup fragmentCreditSystemPercentageSelectors,
      @NonNull EditText fragmentCreditSystemPrice,
      @NonNull TextView fragmentCreditSystemRequestCount,
      @NonNull NestedScrollView fragmentCreditSystemScroll,
      @NonNull MaterialButtonToggleGroup fragmentCreditSystemType,
      @NonNull Button fragmentCreditSystemTypePercentage,
      @NonNull Button fragmentCreditSystemTypeValue,
      @NonNull MaterialButtonToggleGroup fragmentCreditSystemUsage,
      @NonNull Button fragmentCreditSystemUsageRecharge,
      @NonNull Button fragmentCreditSystemUsageRedeem,
      @NonNull LinearLayoutCompat fragmentCreditSystemValue,
      @NonNull Button fragmentCreditSystemValueMinus, @NonNull Button fragmentCreditSystemValuePlus,
      @NonNull MaterialButtonToggleGroup fragmentCreditSystemValueSelectors,
      @NonNull TextView fragmentCreditSystemValueValue) {
    this.rootView = rootView;
    this.fragmentCreditSystemCoordinator = fragmentCreditSystemCoordinator;
    this.fragmentCreditSystemCreditsChange = fragmentCreditSystemCreditsChange;
    this.fragmentCreditSystemGenerate = fragmentCreditSystemGenerate;
    this.fragmentCreditSystemLoader = fragmentCreditSystemLoader;
    this.fragmentCreditSystemNavigationContainer = fragmentCreditSystemNavigationContainer;
    this.fragmentCreditSystemNavigationHistory = fragmentCreditSystemNavigationHistory;
    this.fragmentCreditSystemNavigationRequests = fragmentCreditSystemNavigationRequests;
    this.fragmentCreditSystemPercentageSelectors = fragmentCreditSystemPercentageSelectors;
    this.fragmentCreditSystemPrice = fragmentCreditSystemPrice;
    this.fragmentCreditSystemRequestCount = fragmentCreditSystemRequestCount;
    this.fragmentCreditSystemScroll = fragmentCreditSystemScroll;
    this.fragmentCreditSystemType = fragmentCreditSystemType;
    this.fragmentCreditSystemTypePercentage = fragmentCreditSystemTypePercentage;
    this.fragmentCreditSystemTypeValue = fragmentCreditSystemTypeValue;
    this.fragmentCreditSystemUsage = fragmentCreditSystemUsage;
    this.fragmentCreditSystemUsageRecharge = fragmentCreditSystemUsageRecharge;
    this.fragmentCreditSystemUsageRedeem = fragmentCreditSystemUsageRedeem;
    this.fragmentCreditSystemValue = fragmentCreditSystemValue;
    this.fragmentCreditSystemValueMinus = fragmentCreditSystemValueMinus;
    this.fragmentCreditSystemValuePlus = fragmentCreditSystemValuePlus;
    this.fragmentCreditSystemValueSelectors = fragmentCreditSystemValueSelectors;
    this.fragmentCreditSystemValueValue = fragmentCreditSystemValueValue;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout root are not generated from a
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the parent only provides layout
    // params here and the attach happens separately below.
    View root = inflater.inflate(R.layout.fragment_credit_system, parent, false);
    // When attachToParent is true the view is added to parent here, so a parent must be supplied
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root. Lookups run in field order, and the first null ends the
   * block, skipping every lookup after it.
   */
  @NonNull
  public static FragmentCreditSystemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the missing-view check can report anything.
      CoordinatorLayout fragmentCreditSystemCoordinator = (CoordinatorLayout) rootView;

      // Only the first missing id is reported: if both the credits-change view and the price view
      // were absent, the message would name fragment_credit_system_credits_change, because the
      // block exits at that first null.
      id = R.id.fragment_credit_system_credits_change;
      TextView fragmentCreditSystemCreditsChange = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemCreditsChange == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_generate;
      Button fragmentCreditSystemGenerate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemGenerate == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_loader;
      ScreenLoadingProgressBar fragmentCreditSystemLoader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemLoader == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_navigation_container;
      LinearLayoutCompat fragmentCreditSystemNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemNavigationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_navigation_history;
      LinearLayoutCompat fragmentCreditSystemNavigationHistory = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemNavigationHistory == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_navigation_requests;
      LinearLayoutCompat fragmentCreditSystemNavigationRequests = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemNavigationRequests == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_percentage_selectors;
      MaterialButtonToggleGroup fragmentCreditSystemPercentageSelectors = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemPercentageSelectors == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_price;
      EditText fragmentCreditSystemPrice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemPrice == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_request_count;
      TextView fragmentCreditSystemRequestCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemRequestCount == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_scroll;
      NestedScrollView fragmentCreditSystemScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemScroll == null) {
        break missingId;
      }

      // The group is looked up before its two buttons; this order only decides which id is named
      // when several are missing.
      id = R.id.fragment_credit_system_type;
      MaterialButtonToggleGroup fragmentCreditSystemType = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemType == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_type_percentage;
      Button fragmentCreditSystemTypePercentage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemTypePercentage == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_type_value;
      Button fragmentCreditSystemTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemTypeValue == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_usage;
      MaterialButtonToggleGroup fragmentCreditSystemUsage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemUsage == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_usage_recharge;
      Button fragmentCreditSystemUsageRecharge = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemUsageRecharge == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_usage_redeem;
      Button fragmentCreditSystemUsageRedeem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemUsageRedeem == null) {
        break missingId;
      }

      // The value container, its minus and plus buttons, its selectors and its value text are five
      // separate lookups, each able to end the block on its own.
      id = R.id.fragment_credit_system_value;
      LinearLayoutCompat fragmentCreditSystemValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemValue == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_value_minus;
      Button fragmentCreditSystemValueMinus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemValueMinus == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_value_plus;
      Button fragmentCreditSystemValuePlus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemValuePlus == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_value_selectors;
      MaterialButtonToggleGroup fragmentCreditSystemValueSelectors = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemValueSelectors == null) {
        break missingId;
      }

      id = R.id.fragment_credit_system_value_value;
      TextView fragmentCreditSystemValueValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditSystemValueValue == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views. rootView is cast again here, and
      // this cannot fail because the same cast already succeeded at the top of the block.
      return new FragmentCreditSystemBinding((CoordinatorLayout) rootView,
          fragmentCreditSystemCoordinator, fragmentCreditSystemCreditsChange,
          fragmentCreditSystemGenerate, fragmentCreditSystemLoader,
          fragmentCreditSystemNavigationContainer, fragmentCreditSystemNavigationHistory,
          fragmentCreditSystemNavigationRequests, fragmentCreditSystemPercentageSelectors,
          fragmentCreditSystemPrice, fragmentCreditSystemRequestCount, fragmentCreditSystemScroll,
          fragmentCreditSystemType, fragmentCreditSystemTypePercentage, fragmentCreditSystemTypeValue,
          fragmentCreditSystemUsage, fragmentCreditSystemUsageRecharge, fragmentCreditSystemUsageRedeem,
          fragmentCreditSystemValue, fragmentCreditSystemValueMinus, fragmentCreditSystemValuePlus,
          fragmentCreditSystemValueSelectors, fragmentCreditSystemValueValue);
    }
    // No assignment runs after the break, so id still holds the id of the failed lookup;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, so a crash report shows
    // exactly which id the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
