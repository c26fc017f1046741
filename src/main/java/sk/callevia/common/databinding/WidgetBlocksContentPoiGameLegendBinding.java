/*
 * Wraps the widget_blocks_content_poi_game_legend layout, whose root is a single TextView with no
 * children to look up. Both inflate overloads end in bind, which only null-checks and casts that
 * root.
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

public final class WidgetBlocksContentPoiGameLegendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetBlocksContentPoiGameLegendBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBlocksContentPoiGameLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBlocksContentPoiGameLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is deferred to the check below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_blocks_content_poi_game_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBlocksContentPoiGameLegendBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime; this turns a null into an immediate error naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView, or the cast throws ClassCastException.
    return new WidgetBlocksContentPoiGameLegendBinding((TextView) rootView);
  }
}
