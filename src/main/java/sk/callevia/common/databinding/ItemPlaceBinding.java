/*
 * Binds the item_place layout: a LinearLayoutCompat root with a check ImageView and name and
 * village TextViews. inflate creates the row and calls bind, which resolves the three children in
 * that order. bind returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView itemPlaceCheck;

  @NonNull
  public final TextView itemPlaceName;

  @NonNull
  public final TextView itemPlaceVillage;

  /**
   * Private, so instances exist only through bind, and every field is non-null.
   */
  private ItemPlaceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView itemPlaceCheck, @NonNull TextView itemPlaceName,
      @NonNull TextView itemPlaceVillage) {
    this.rootView = rootView;
    this.itemPlaceCheck = itemPlaceCheck;
    this.itemPlaceName = itemPlaceName;
    this.itemPlaceVillage = itemPlaceVillage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here. attachToParent is honored below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just searched. For example, a row
    // lacking item_place_village passes two checks and reports item_place_village.
    missingId: {
      id = R.id.item_place_check;
      ImageView itemPlaceCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaceCheck == null) {
        break missingId;
      }

      id = R.id.item_place_name;
      TextView itemPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaceName == null) {
        break missingId;
      }

      id = R.id.item_place_village;
      TextView itemPlaceVillage = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaceVillage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, even after all three
      // children were found.
      return new ItemPlaceBinding((LinearLayoutCompat) rootView, itemPlaceCheck, itemPlaceName,
          itemPlaceVillage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
