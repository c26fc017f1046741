/*
 * Wraps the item_teaser_big_vertical layout. Its root is a TeaserItemBig, the only view this
 * binding keeps, and no child is searched.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.TeaserItemBig;

@SuppressWarnings("unused")
public final class ItemTeaserBigVerticalBinding implements ViewBinding {
  private final TeaserItemBig rootView;

  private ItemTeaserBigVerticalBinding(final TeaserItemBig rootView) {
    this.rootView = rootView;
  }

  @Override
  public TeaserItemBig getRoot() {
    return rootView;
  }

  public static ItemTeaserBigVerticalBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTeaserBigVerticalBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    final View root = inflater.inflate(R.layout.item_teaser_big_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTeaserBigVerticalBinding bind(final View rootView) {
    // Null input throws NullPointerException with the message rootView, before the cast can throw
    // ClassCastException for a root of another type.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemTeaserBigVerticalBinding((TeaserItemBig) rootView);
  }
}
