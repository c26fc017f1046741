/*
 * Binds the item_pois_ar layout, a LinearLayoutCompat holding three text views, to typed fields.
 * Both inflate overloads end in bind, and bind also accepts a view that is already inflated. Each
 * child is looked up once in bind, and callers read the public fields after that.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class ItemPoisArBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemPoisArDistance;

  @NonNull
  public final TextView itemPoisArNumber;

  @NonNull
  public final TextView itemPoisArTitle;

  private ItemPoisArBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView itemPoisArDistance, @NonNull TextView itemPoisArNumber,
      @NonNull TextView itemPoisArTitle) {
    this.rootView = rootView;
    this.itemPoisArDistance = itemPoisArDistance;
    this.itemPoisArNumber = itemPoisArNumber;
    this.itemPoisArTitle = itemPoisArTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoisArBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoisArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params.
    // Attaching happens below, and passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_pois_ar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoisArBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break names the first missing child. If
    // distance is found but number is not, the message names item_pois_ar_number and title is
    // never searched.
    missingId: {
      id = R.id.item_pois_ar_distance;
      TextView itemPoisArDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemPoisArDistance == null) {
        break missingId;
      }

      id = R.id.item_pois_ar_number;
      TextView itemPoisArNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPoisArNumber == null) {
        break missingId;
      }

      id = R.id.item_pois_ar_title;
      TextView itemPoisArTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPoisArTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemPoisArBinding((LinearLayoutCompat) rootView, itemPoisArDistance,
          itemPoisArNumber, itemPoisArTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
