/*
 * Binds the item_area layout, a LinearLayoutCompat with a check image, a line view and a name
 * text, to final public fields. inflate builds the tree and passes it to bind. bind looks the
 * three children up in order and returns a binding only when all of them exist; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView itemAreaCheck;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View itemAreaLine;

  @NonNull
  public final TextView itemAreaName;

  /**
   * Private; instances come only from bind, after all three lookups succeed.
   */
  private ItemAreaBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView itemAreaCheck,
      @NonNull View itemAreaLine, @NonNull TextView itemAreaName) {
    this.rootView = rootView;
    this.itemAreaCheck = itemAreaCheck;
    this.itemAreaLine = itemAreaLine;
    this.itemAreaName = itemAreaName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only lends layout parameters. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // Order is check, line, name. If the check image and the name are both missing, only the check
    // image's id is reported, because the block exits at the first null.
    missingId: {
      id = R.id.item_area_check;
      ImageView itemAreaCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaCheck == null) {
        break missingId;
      }

      id = R.id.item_area_line;
      View itemAreaLine = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaLine == null) {
        break missingId;
      }

      id = R.id.item_area_name;
      TextView itemAreaName = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new ItemAreaBinding((LinearLayoutCompat) rootView, itemAreaCheck, itemAreaLine,
          itemAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
