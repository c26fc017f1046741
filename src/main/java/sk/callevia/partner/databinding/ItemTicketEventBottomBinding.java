/*
 * Wraps the item_ticket_event_bottom layout root without looking up any child views. bind accepts
 * any View and getRoot returns it unchanged. Because the root is typed as plain View, no cast can
 * fail.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.callevia.partner.R;

public final class ItemTicketEventBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemTicketEventBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketEventBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketEventBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached after inflation so that bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_ticket_event_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketEventBottomBinding bind(@NonNull View rootView) {
    // With no id lookups, this null check is the only validation bind performs; a null root throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTicketEventBottomBinding(rootView);
  }
}
