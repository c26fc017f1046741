/*
 * Wraps the item_teaser_big_horizontal layout, whose root is itself a TeaserItemBig, so the
 * binding exposes only that root and looks up no children.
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
public final class ItemTeaserBigHorizontalBinding implements ViewBinding {
  private final TeaserItemBig rootView;

  private ItemTeaserBigHorizontalBinding(final TeaserItemBig rootView) {
    this.rootView = rootView;
  }

  @Override
  public TeaserItemBig getRoot() {
    return rootView;
  }

  public static ItemTeaserBigHorizontalBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTeaserBigHorizontalBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // A true attach flag requires a non-null parent, or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.item_teaser_big_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTeaserBigHorizontalBinding bind(final View rootView) {
    // A null view fails here with a NullPointerException whose message is rootView. A non-null
    // view that is not a TeaserItemBig fails on the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemTeaserBigHorizontalBinding((TeaserItemBig) rootView);
  }
}
