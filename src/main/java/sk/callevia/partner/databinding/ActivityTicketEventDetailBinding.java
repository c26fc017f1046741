/*
 * Binds the ticket event detail layout: a CoordinatorLayout root holding a list, a loading
 * indicator, a message text and a toolbar. inflate builds the tree from
 * R.layout.activity_ticket_event_detail and passes it to bind. bind finds the four views by ID and
 * throws NullPointerException naming the first one it cannot find. The class has the same shape as
 * ActivityTicketEventsBinding but reads a different layout and different IDs, apart from the
 * shared R.id.toolbar.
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

public final class ActivityTicketEventDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView activityTicketEventDetailList;

  @NonNull
  public final ScreenLoadingProgressBar activityTicketEventDetailLoader;

  @NonNull
  public final TextView activityTicketEventDetailMessage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTicketEventDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView activityTicketEventDetailList,
      @NonNull ScreenLoadingProgressBar activityTicketEventDetailLoader,
      @NonNull TextView activityTicketEventDetailMessage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityTicketEventDetailList = activityTicketEventDetailList;
    this.activityTicketEventDetailLoader = activityTicketEventDetailLoader;
    this.activityTicketEventDetailMessage = activityTicketEventDetailMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent directly, because parent only supplies layout params.
    // Attaching happens afterwards so that root stays the inflated view, and it requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_ticket_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketEventDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in declaration order. If both the list and the message are absent, the
    // error names only the list ID.
    missingId: {
      id = R.id.activity_ticket_event_detail_list;
      RecyclerView activityTicketEventDetailList = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketEventDetailList == null) {
        break missingId;
      }

      id = R.id.activity_ticket_event_detail_loader;
      ScreenLoadingProgressBar activityTicketEventDetailLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketEventDetailLoader == null) {
        break missingId;
      }

      id = R.id.activity_ticket_event_detail_message;
      TextView activityTicketEventDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketEventDetailMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after all four
      // lookups have passed.
      return new ActivityTicketEventDetailBinding((CoordinatorLayout) rootView,
          activityTicketEventDetailList, activityTicketEventDetailLoader,
          activityTicketEventDetailMessage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
