/*
 * Binds the item_exhibitor_button layout, whose root view is itself a Button, so no child lookup
 * happens. Both inflate overloads build the view and pass it to bind, which casts the root and
 * stores it in both fields.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.callevia.common.R;

public final class ItemExhibitorButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button itemExhibitorButton;

  private ItemExhibitorButtonBinding(@NonNull Button rootView,
      @NonNull Button itemExhibitorButton) {
    this.rootView = rootView;
    this.itemExhibitorButton = itemExhibitorButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExhibitorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExhibitorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so the parent only supplies layout params. Attaching
    // is done by hand below, and a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_exhibitor_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExhibitorButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Button; itemExhibitorButton and rootView end
    // up as one object.
    Button itemExhibitorButton = (Button) rootView;

    return new ItemExhibitorButtonBinding((Button) rootView, itemExhibitorButton);
  }
}
