/*
 * Binds the item_exhibitor layout, a LinearLayoutCompat holding a nested LinearLayoutCompat for
 * buttons and a title text, to final public fields. inflate creates the tree and passes it to
 * bind. bind finds the buttons container and then the title, and either returns a binding holding
 * both or throws a NullPointerException naming the first missing id.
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

public final class ItemExhibitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A separate LinearLayoutCompat inside the root, not the root itself; getRoot returns the outer
   * one.
   */
  @NonNull
  public final LinearLayoutCompat itemExhibitorButtons;

  @NonNull
  public final TextView itemExhibitorTitle;

  /**
   * Private; bind calls it only after both children are found.
   */
  private ItemExhibitorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemExhibitorButtons, @NonNull TextView itemExhibitorTitle) {
    this.rootView = rootView;
    this.itemExhibitorButtons = itemExhibitorButtons;
    this.itemExhibitorTitle = itemExhibitorTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExhibitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExhibitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only supplies layout parameters. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_exhibitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExhibitorBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // The buttons container is checked first, so with both children missing the message names
    // item_exhibitor_buttons.
    missingId: {
      id = R.id.item_exhibitor_buttons;
      LinearLayoutCompat itemExhibitorButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemExhibitorButtons == null) {
        break missingId;
      }

      id = R.id.item_exhibitor_title;
      TextView itemExhibitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemExhibitorTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new ItemExhibitorBinding((LinearLayoutCompat) rootView, itemExhibitorButtons,
          itemExhibitorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
