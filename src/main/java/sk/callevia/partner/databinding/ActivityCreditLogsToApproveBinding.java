/*
 * Binds the layout listing credit logs to approve to typed references for a loading bar, a message
 * text, a RecyclerView and a toolbar; the CoordinatorLayout root is exposed twice, through getRoot
 * and as the coordinator field. Either inflate overload creates the view tree and hands its top
 * view to bind, which can also be called on an existing view. bind returns only once all four
 * children are found; otherwise it throws NullPointerException naming the missing id.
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

public final class ActivityCreditLogsToApproveBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityCreditLogsToApproveCoordinator;

  @NonNull
  public final ScreenLoadingProgressBar activityCreditLogsToApproveLoader;

  @NonNull
  public final TextView activityCreditLogsToApproveMessage;

  @NonNull
  public final RecyclerView activityCreditLogsToApproveRecycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCreditLogsToApproveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityCreditLogsToApproveCoordinator,
      @NonNull ScreenLoadingProgressBar activityCreditLogsToApproveLoader,
      @NonNull TextView activityCreditLogsToApproveMessage,
      @NonNull RecyclerView activityCreditLogsToApproveRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityCreditLogsToApproveCoordinator = activityCreditLogsToApproveCoordinator;
    this.activityCreditLogsToApproveLoader = activityCreditLogsToApproveLoader;
    this.activityCreditLogsToApproveMessage = activityCreditLogsToApproveMessage;
    this.activityCreditLogsToApproveRecycler = activityCreditLogsToApproveRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditLogsToApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditLogsToApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and from returning parent instead of the layout's
    // root; parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_credit_logs_to_approve, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditLogsToApproveBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with id set to that child's id.
    int id;
    missingId: {
      // No lookup for the coordinator: the root itself is used, and this cast fails first if the
      // root is not a CoordinatorLayout.
      CoordinatorLayout activityCreditLogsToApproveCoordinator = (CoordinatorLayout) rootView;

      // Checks run loader, message, recycler, toolbar; the first one that comes back null ends the
      // block.
      id = R.id.activity_credit_logs_to_approve_loader;
      ScreenLoadingProgressBar activityCreditLogsToApproveLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogsToApproveLoader == null) {
        break missingId;
      }

      id = R.id.activity_credit_logs_to_approve_message;
      TextView activityCreditLogsToApproveMessage = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogsToApproveMessage == null) {
        break missingId;
      }

      id = R.id.activity_credit_logs_to_approve_recycler;
      RecyclerView activityCreditLogsToApproveRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityCreditLogsToApproveRecycler == null) {
        break missingId;
      }

      // Uses the unprefixed R.id.toolbar id name rather than one specific to this screen.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four children are non-null at this point, matching the @NonNull fields.
      return new ActivityCreditLogsToApproveBinding((CoordinatorLayout) rootView,
          activityCreditLogsToApproveCoordinator, activityCreditLogsToApproveLoader,
          activityCreditLogsToApproveMessage, activityCreditLogsToApproveRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException, not a null binding, when the layout lacks a required
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
