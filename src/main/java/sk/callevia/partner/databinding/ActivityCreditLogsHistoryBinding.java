/*
 * Binds the credit logs history layout to typed references for its loading bar, message text, list
 * and toolbar, with the CoordinatorLayout root also exposed as the coordinator field. The inflate
 * overloads create the layout and pass it to bind; bind confirms each required child is present
 * before it builds the binding, and otherwise throws NullPointerException naming the first missing
 * id.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;
import sk.callevia.partner.R;

public final class ActivityCreditLogsHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityCreditLogsHistoryCoordinator;

  @NonNull
  public final ScreenLoadingProgressBar activityCreditLogsHistoryLoader;

  @NonNull
  public final TextView activityCreditLogsHistoryMessage;

  @NonNull
  public final RecyclerView activityCreditLogsHistoryRecycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCreditLogsHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityCreditLogsHistoryCoordinator,
      @NonNull ScreenLoadingProgressBar activityCreditLogsHistoryLoader,
      @NonNull TextView activityCreditLogsHistoryMessage,
      @NonNull RecyclerView activityCreditLogsHistoryRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityCreditLogsHistoryCoordinator = activityCreditLogsHistoryCoordinator;
    this.activityCreditLogsHistoryLoader = activityCreditLogsHistoryLoader;
    this.activityCreditLogsHistoryMessage = activityCreditLogsHistoryMessage;
    this.activityCreditLogsHistoryRecycler = activityCreditLogsHistoryRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditLogsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditLogsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout's top view, which bind then casts to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_credit_logs_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditLogsHistoryBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with id set to that child's id.
    int id;
    missingId: {
      // Taken from the root by a cast, so a root of another type fails with ClassCastException
      // before any lookup runs.
      CoordinatorLayout activityCreditLogsHistoryCoordinator = (CoordinatorLayout) rootView;

      // The found view is cast to ScreenLoadingProgressBar by this assignment, so a view of
      // another class under this id throws ClassCastException.
      id = R.id.activity_credit_logs_history_loader;
      ScreenLoadingProgressBar activityCreditLogsHistoryLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogsHistoryLoader == null) {
        break missingId;
      }

      id = R.id.activity_credit_logs_history_message;
      TextView activityCreditLogsHistoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogsHistoryMessage == null) {
        break missingId;
      }

      // The order of checks decides which id is reported: with both message and recycler missing,
      // the error names the message.
      id = R.id.activity_credit_logs_history_recycler;
      RecyclerView activityCreditLogsHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogsHistoryRecycler == null) {
        break missingId;
      }

      // Looks up the unprefixed R.id.toolbar, not an id named after this layout.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreditLogsHistoryBinding((CoordinatorLayout) rootView,
          activityCreditLogsHistoryCoordinator, activityCreditLogsHistoryLoader,
          activityCreditLogsHistoryMessage, activityCreditLogsHistoryRecycler, toolbar);
    }
    // Reached only by a break; id still holds the failed lookup's id, turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
