/*
 * Binds the item_category layout, a LinearLayoutCompat with a check image, a count text, a line
 * view and a name text, to final public fields. inflate builds the tree and passes it to bind.
 * bind checks the four ids in a fixed order and either builds a binding whose fields are all
 * non-null or throws a NullPointerException for the first id it cannot find. The binding keeps no
 * state beyond these view references.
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

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView itemCategoryCheck;

  @NonNull
  public final TextView itemCategoryCount;

  /**
   * Declared as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View itemCategoryLine;

  @NonNull
  public final TextView itemCategoryName;

  /**
   * Private; bind reaches it only after all four lookups return non-null.
   */
  private ItemCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView itemCategoryCheck, @NonNull TextView itemCategoryCount,
      @NonNull View itemCategoryLine, @NonNull TextView itemCategoryName) {
    this.rootView = rootView;
    this.itemCategoryCheck = itemCategoryCheck;
    this.itemCategoryCount = itemCategoryCount;
    this.itemCategoryLine = itemCategoryLine;
    this.itemCategoryName = itemCategoryName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters. Attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // Lookups run check, count, line, name. Example: with count and name both absent, the block
    // exits at count, so the message names item_category_count.
    missingId: {
      id = R.id.item_category_check;
      ImageView itemCategoryCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryCheck == null) {
        break missingId;
      }

      id = R.id.item_category_count;
      TextView itemCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryCount == null) {
        break missingId;
      }

      id = R.id.item_category_line;
      View itemCategoryLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryLine == null) {
        break missingId;
      }

      id = R.id.item_category_name;
      TextView itemCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new ItemCategoryBinding((LinearLayoutCompat) rootView, itemCategoryCheck,
          itemCategoryCount, itemCategoryLine, itemCategoryName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
