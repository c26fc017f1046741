/*
 * Wraps the item_ticket_event_top layout root without finding any child views. bind accepts any
 * View, and getRoot hands back that same view. With the root typed as plain View, there is no cast
 * that could fail.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.callevia.partner.R;

public final class ItemTicketEventTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemTicketEventTopBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketEventTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketEventTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation lets bind receive the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_ticket_event_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketEventTopBinding bind(@NonNull View rootView) {
    // The only check bind makes; a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTicketEventTopBinding(rootView);
  }
}
