/*
 * Binds the item_brand layout, a LinearLayoutCompat with a check image and a name text, to final
 * public fields. inflate creates the tree and passes it to bind. bind looks up the image and then
 * the text, and either returns a binding holding both or throws a NullPointerException naming the
 * first id it could not find.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class ItemBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView itemBrandCheck;

  @NonNull
  public final TextView itemBrandName;

  /**
   * Private; only bind constructs it, after both views are found.
   */
  private ItemBrandBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView itemBrandCheck, @NonNull TextView itemBrandName) {
    this.rootView = rootView;
    this.itemBrandCheck = itemBrandCheck;
    this.itemBrandName = itemBrandName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // The check image is looked up first. If both views are missing, the message names
    // item_brand_check.
    missingId: {
      id = R.id.item_brand_check;
      ImageView itemBrandCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandCheck == null) {
        break missingId;
      }

      id = R.id.item_brand_name;
      TextView itemBrandName = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new ItemBrandBinding((LinearLayoutCompat) rootView, itemBrandCheck, itemBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
