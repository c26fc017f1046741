/*
 * Binds the ticket-checks screen: a RecyclerView and a Toolbar under a CoordinatorLayout root.
 * Both inflate overloads inflate the layout and delegate to bind. bind resolves the two children
 * by id, in field order, and returns a holder only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.partner.R;

public final class ActivityTicketChecksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView activityTicketChecksRecycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTicketChecksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView activityTicketChecksRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityTicketChecksRecycler = activityTicketChecksRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketChecksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketChecksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ticket_checks, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true. A null parent then throws here, because inflation
      // above never attaches the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketChecksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_ticket_checks_recycler;
      RecyclerView activityTicketChecksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketChecksRecycler == null) {
        break missingId;
      }

      // This is the same R.id.toolbar id that the enter-ticket binding uses. The lookup only
      // searches under this root, so the shared id does not pick up a toolbar from another screen.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast of the root, which throws ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      return new ActivityTicketChecksBinding((CoordinatorLayout) rootView,
          activityTicketChecksRecycler, toolbar);
    }
    // id is whichever lookup returned null: the recycler id, or R.id.toolbar when only the toolbar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
