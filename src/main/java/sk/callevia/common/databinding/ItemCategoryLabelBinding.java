/*
 * Wraps the item_category_label layout, whose root is itself a TextView. The binding holds no
 * child fields, and bind only rejects null and casts.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.callevia.common.R;

public final class ItemCategoryLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCategoryLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. The root is attached by hand below, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryLabelBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a binding with a null root could be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed to bind is not a TextView.
    return new ItemCategoryLabelBinding((TextView) rootView);
  }
}
