/*
 * Wraps the item_teaser layout, whose root is a TeaserItem; the binding keeps that root and no
 * children.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.TeaserItem;

@SuppressWarnings("unused")
public final class ItemTeaserBinding implements ViewBinding {
  private final TeaserItem rootView;

  private ItemTeaserBinding(final TeaserItem rootView) {
    this.rootView = rootView;
  }

  @Override
  public TeaserItem getRoot() {
    return rootView;
  }

  public static ItemTeaserBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTeaserBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Attaching is separate from inflation, so attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTeaserBinding bind(final View rootView) {
    // Rejects null with a rootView message. The cast then throws ClassCastException if the view is
    // not a TeaserItem.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemTeaserBinding((TeaserItem) rootView);
  }
}
