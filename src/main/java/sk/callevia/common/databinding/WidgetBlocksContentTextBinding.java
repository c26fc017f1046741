/*
 * Wraps the widget_blocks_content_text layout, whose root is a single AppCompatTextView and the
 * only view exposed. Both inflate overloads end in bind, which null-checks and casts that root
 * without any child lookup.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import sk.callevia.common.R;

public final class WidgetBlocksContentTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private WidgetBlocksContentTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBlocksContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBlocksContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits for the check below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_blocks_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBlocksContentTextBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatTextView or the cast throws ClassCastException.
    return new WidgetBlocksContentTextBinding((AppCompatTextView) rootView);
  }
}
