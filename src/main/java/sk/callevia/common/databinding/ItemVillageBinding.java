/*
 * Holds typed references to the four child views of the item_village layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws naming the first id it could not find. The
 * constructor is private, so every instance has passed those lookups and all four public fields
 * are non-null for its whole life.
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

public final class ItemVillageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView itemVillageCheck;

  @NonNull
  public final TextView itemVillageDistance;

  @NonNull
  public final TextView itemVillageDistrict;

  @NonNull
  public final TextView itemVillageName;

  private ItemVillageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView itemVillageCheck, @NonNull TextView itemVillageDistance,
      @NonNull TextView itemVillageDistrict, @NonNull TextView itemVillageName) {
    this.rootView = rootView;
    this.itemVillageCheck = itemVillageCheck;
    this.itemVillageDistance = itemVillageDistance;
    this.itemVillageDistrict = itemVillageDistrict;
    this.itemVillageName = itemVillageName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVillageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVillageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. When a parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.item_village, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the inflated view, not the parent; a true attachToParent
      // needs a non-null parent or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVillageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.item_village_check;
      ImageView itemVillageCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemVillageCheck == null) {
        break missingId;
      }

      id = R.id.item_village_distance;
      TextView itemVillageDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemVillageDistance == null) {
        break missingId;
      }

      id = R.id.item_village_district;
      TextView itemVillageDistrict = ViewBindings.findChildViewById(rootView, id);
      if (itemVillageDistrict == null) {
        break missingId;
      }

      id = R.id.item_village_name;
      TextView itemVillageName = ViewBindings.findChildViewById(rootView, id);
      if (itemVillageName == null) {
        break missingId;
      }

      // The cast holds only if rootView is this layout's LinearLayoutCompat root; passing another
      // view type throws ClassCastException here, after all four lookups have succeeded.
      return new ItemVillageBinding((LinearLayoutCompat) rootView, itemVillageCheck,
          itemVillageDistance, itemVillageDistrict, itemVillageName);
    }
    // Lookups run check, distance, district, name, so with distance and name both missing the
    // message reports distance only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
