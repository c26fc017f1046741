/*
 * Binds the item_message layout: a ConstraintLayout root with chevron and dot ImageViews and
 * title, content and date TextViews. Calling inflate, which creates the row and then calls bind,
 * gives the same binding as calling bind on an already inflated view. bind resolves the five
 * children in a fixed order and returns only once all are found.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMessageChevron;

  @NonNull
  public final TextView itemMessageContent;

  @NonNull
  public final TextView itemMessageDate;

  @NonNull
  public final ImageView itemMessageDot;

  @NonNull
  public final TextView itemMessageTitle;

  /**
   * Private, so instances come only from bind, and every field is non-null once built.
   */
  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemMessageChevron, @NonNull TextView itemMessageContent,
      @NonNull TextView itemMessageDate, @NonNull ImageView itemMessageDot,
      @NonNull TextView itemMessageTitle) {
    this.rootView = rootView;
    this.itemMessageChevron = itemMessageChevron;
    this.itemMessageContent = itemMessageContent;
    this.itemMessageDate = itemMessageDate;
    this.itemMessageDot = itemMessageDot;
    this.itemMessageTitle = itemMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent supplies layout params only, and addView below
    // attaches when asked. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run chevron, content, date, dot, title. The first null breaks out with id set to
    // that view's id, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.item_message_chevron;
      // findChildViewById is generic, so a view with this id but a different class fails at this
      // assignment with ClassCastException rather than returning null.
      ImageView itemMessageChevron = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageChevron == null) {
        break missingId;
      }

      id = R.id.item_message_content;
      TextView itemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContent == null) {
        break missingId;
      }

      id = R.id.item_message_date;
      TextView itemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageDate == null) {
        break missingId;
      }

      id = R.id.item_message_dot;
      ImageView itemMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageDot == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView itemMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTitle == null) {
        break missingId;
      }

      return new ItemMessageBinding((ConstraintLayout) rootView, itemMessageChevron,
          itemMessageContent, itemMessageDate, itemMessageDot, itemMessageTitle);
    }
    // Reached only through break; the resource name turns the numeric id into readable text for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
