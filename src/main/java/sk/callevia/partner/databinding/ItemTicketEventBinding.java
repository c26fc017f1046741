/*
 * Binds the ticket-event row layout, whose root is a LinearLayoutCompat, to three child views.
 * inflate expands item_ticket_event and calls bind. bind looks up the info, line and title views
 * in that order and builds an instance only when all three exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ItemTicketEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemTicketEventInfo;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View itemTicketEventLine;

  @NonNull
  public final TextView itemTicketEventTitle;

  private ItemTicketEventBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView itemTicketEventInfo, @NonNull View itemTicketEventLine,
      @NonNull TextView itemTicketEventTitle) {
    this.rootView = rootView;
    this.itemTicketEventInfo = itemTicketEventInfo;
    this.itemTicketEventLine = itemTicketEventLine;
    this.itemTicketEventTitle = itemTicketEventTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the returned view the row root, which bind needs, while the
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.item_ticket_event, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups run top to bottom and stop at the first miss. If only the title is absent, info and
    // line are found and the error names item_ticket_event_title.
    missingId: {
      id = R.id.item_ticket_event_info;
      TextView itemTicketEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventInfo == null) {
        break missingId;
      }

      id = R.id.item_ticket_event_line;
      View itemTicketEventLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventLine == null) {
        break missingId;
      }

      id = R.id.item_ticket_event_title;
      TextView itemTicketEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketEventTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemTicketEventBinding((LinearLayoutCompat) rootView, itemTicketEventInfo,
          itemTicketEventLine, itemTicketEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
