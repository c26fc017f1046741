/*
 * Binds the item_loader layout, a bare FrameLayout with no child views referenced. inflate builds
 * it, and bind only null-checks and casts the root, so no id lookup can fail.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.callevia.common.R;

public final class ItemLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while attachment stays
    // under attachToParent. A null parent with true throws at addView.
    View root = inflater.inflate(R.layout.item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new ItemLoaderBinding((FrameLayout) rootView);
  }
}
