/*
 * Binds the item_double_line_teaser layout, a LinearLayoutCompat with two TeaserItem children, to
 * final public fields. inflate builds the tree and passes it to bind. bind looks up the bottom
 * item and then the top one, and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.TeaserItem;

public final class ItemDoubleLineTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TeaserItem itemDoubleLineTeaserBottom;

  @NonNull
  public final TeaserItem itemDoubleLineTeaserTop;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ItemDoubleLineTeaserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TeaserItem itemDoubleLineTeaserBottom, @NonNull TeaserItem itemDoubleLineTeaserTop) {
    this.rootView = rootView;
    this.itemDoubleLineTeaserBottom = itemDoubleLineTeaserBottom;
    this.itemDoubleLineTeaserTop = itemDoubleLineTeaserTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleLineTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleLineTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by the addView below, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_double_line_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleLineTeaserBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // Bottom is looked up before top, so if both are missing the message names
    // item_double_line_teaser_bottom.
    missingId: {
      id = R.id.item_double_line_teaser_bottom;
      // findChildViewById is generic, so the TeaserItem type is fixed by this assignment. A view
      // of another class carrying this id fails with ClassCastException here rather than at the
      // null check.
      TeaserItem itemDoubleLineTeaserBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemDoubleLineTeaserBottom == null) {
        break missingId;
      }

      id = R.id.item_double_line_teaser_top;
      TeaserItem itemDoubleLineTeaserTop = ViewBindings.findChildViewById(rootView, id);
      if (itemDoubleLineTeaserTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new ItemDoubleLineTeaserBinding((LinearLayoutCompat) rootView,
          itemDoubleLineTeaserBottom, itemDoubleLineTeaserTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
