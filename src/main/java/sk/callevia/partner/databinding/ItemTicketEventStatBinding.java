/*
 * Binds the ticket-event statistics row layout to a date TextView, a tickets LinearLayoutCompat
 * and a title TextView under a LinearLayoutCompat root. inflate expands item_ticket_event_stat and
 * passes the result to bind. bind looks the three children up in order and constructs the instance
 * only when every lookup succeeds. A missing id ends bind with a NullPointerException carrying
 * that id's resource name.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.partner.R;

public final class ItemTicketEventStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemTicketEventStatDate;

  /**
   * A container rather than a TextView; the view found under this id must be a LinearLayoutCompat,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat itemTicketEventStatTickets;

  @NonNull
  public final TextView itemTicketEventStatTitle;

  private ItemTicketEventStatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView itemTicketEventStatDate,
      @NonNull LinearLayoutCompat itemTicketEventStatTickets,
      @NonNull TextView itemTicketEventStatTitle) {
    this.rootView = rootView;
    this.itemTicketEventStatDate = itemTicketEventStatDate;
    this.itemTicketEventStatTickets = itemTicketEventStatTickets;
    this.itemTicketEventStatTitle = itemTicketEventStatTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketEventStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketEventStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attachment happens below, so bind always
    // sees the inflated row root.
    View root = inflater.inflate(R.layout.item_ticket_event_stat, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketEventStatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The first null lookup breaks out with id still set. If, for example, the date and title are
    // present but the tickets container is not, the error names item_ticket_event_stat_tickets.
    missingId: {
      id = R.id.item_ticket_event_stat_date;
      TextView itemTicketEventStatDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventStatDate == null) {
        break missingId;
      }

      id = R.id.item_ticket_event_stat_tickets;
      LinearLayoutCompat itemTicketEventStatTickets = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventStatTickets == null) {
        break missingId;
      }

      id = R.id.item_ticket_event_stat_title;
      TextView itemTicketEventStatTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventStatTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemTicketEventStatBinding((LinearLayoutCompat) rootView, itemTicketEventStatDate,
          itemTicketEventStatTickets, itemTicketEventStatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
