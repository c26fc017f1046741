/*
 * Wraps the widget_blocks_content_poi_game_solution layout, whose root view, typed as Expandable,
 * is the only view exposed. Both inflate overloads end in bind, which checks the root for null,
 * casts it and looks up no children.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.Expandable;

public final class WidgetBlocksContentPoiGameSolutionBinding implements ViewBinding {
  @NonNull
  private final Expandable rootView;

  private WidgetBlocksContentPoiGameSolutionBinding(@NonNull Expandable rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Expandable getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBlocksContentPoiGameSolutionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBlocksContentPoiGameSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params without attaching; when attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.widget_blocks_content_poi_game_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBlocksContentPoiGameSolutionBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop null at runtime; this fails with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than Expandable throws ClassCastException.
    return new WidgetBlocksContentPoiGameSolutionBinding((Expandable) rootView);
  }
}
