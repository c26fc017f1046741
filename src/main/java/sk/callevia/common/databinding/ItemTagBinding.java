/*
 * Binds the item_tag layout, a LinearLayoutCompat root with a check image and a name text. inflate
 * builds the tree and delegates to bind, which either finds both children or throws.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView itemTagCheck;

  @NonNull
  public final TextView itemTagName;

  /**
   * Reached only from bind, after both children were found.
   */
  private ItemTagBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView itemTagCheck,
      @NonNull TextView itemTagName) {
    this.rootView = rootView;
    this.itemTagCheck = itemTagCheck;
    this.itemTagName = itemTagName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. A true attach flag with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run check first, then name. If the check image is absent, the name is never searched
    // and the message names item_tag_check.
    missingId: {
      id = R.id.item_tag_check;
      ImageView itemTagCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemTagCheck == null) {
        break missingId;
      }

      id = R.id.item_tag_name;
      TextView itemTagName = ViewBindings.findChildViewById(rootView, id);
      if (itemTagName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayoutCompat.
      return new ItemTagBinding((LinearLayoutCompat) rootView, itemTagCheck, itemTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
