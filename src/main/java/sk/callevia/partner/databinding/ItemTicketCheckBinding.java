/*
 * Binds the ticket-check row layout. inflate expands item_ticket_check and hands the view to bind,
 * which finds the single date TextView and wraps it with the FrameLayout root in a new instance. A
 * layout without that id makes bind throw a NullPointerException that names it.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.partner.R;

public final class ItemTicketCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTicketCheckDate;

  private ItemTicketCheckBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemTicketCheckDate) {
    this.rootView = rootView;
    this.itemTicketCheckDate = itemTicketCheckDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached separately, so bind
    // receives the row root instead of the parent.
    View root = inflater.inflate(R.layout.item_ticket_check, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.item_ticket_check_date;
      TextView itemTicketCheckDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketCheckDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even though the date
      // view was found.
      return new ItemTicketCheckBinding((FrameLayout) rootView, itemTicketCheckDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
