/*
 * Binds one ticket line of the event statistics: three TextViews, for sold, subtitle and title,
 * under a LinearLayoutCompat root. inflate expands item_ticket_event_stat_ticket and passes it to
 * bind. bind checks the sold, subtitle and title ids in that order and builds an instance only
 * when all three are found. The first missing id stops bind, and its resource name goes into the
 * thrown NullPointerException.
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

public final class ItemTicketEventStatTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemTicketEventStatTicketSold;

  @NonNull
  public final TextView itemTicketEventStatTicketSubtitle;

  @NonNull
  public final TextView itemTicketEventStatTicketTitle;

  private ItemTicketEventStatTicketBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView itemTicketEventStatTicketSold,
      @NonNull TextView itemTicketEventStatTicketSubtitle,
      @NonNull TextView itemTicketEventStatTicketTitle) {
    this.rootView = rootView;
    this.itemTicketEventStatTicketSold = itemTicketEventStatTicketSold;
    this.itemTicketEventStatTicketSubtitle = itemTicketEventStatTicketSubtitle;
    this.itemTicketEventStatTicketTitle = itemTicketEventStatTicketTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketEventStatTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketEventStatTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the return value the row root;
    // attaching with true would return the parent instead.
    View root = inflater.inflate(R.layout.item_ticket_event_stat_ticket, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketEventStatTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups stop at the first miss, so the order fixes which id is reported. With sold and
    // subtitle present but title absent, the error names item_ticket_event_stat_ticket_title.
    missingId: {
      id = R.id.item_ticket_event_stat_ticket_sold;
      TextView itemTicketEventStatTicketSold = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventStatTicketSold == null) {
        break missingId;
      }

      id = R.id.item_ticket_event_stat_ticket_subtitle;
      TextView itemTicketEventStatTicketSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventStatTicketSubtitle == null) {
        break missingId;
      }

      id = R.id.item_ticket_event_stat_ticket_title;
      TextView itemTicketEventStatTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventStatTicketTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayoutCompat, even when all
      // three TextViews exist.
      return new ItemTicketEventStatTicketBinding((LinearLayoutCompat) rootView,
          itemTicketEventStatTicketSold, itemTicketEventStatTicketSubtitle,
          itemTicketEventStatTicketTitle);
    }
    // Only reached through break, so id is the failed lookup's id, rendered as its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
