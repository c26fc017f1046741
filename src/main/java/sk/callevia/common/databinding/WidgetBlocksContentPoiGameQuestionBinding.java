/*
 * Wraps the widget_blocks_content_poi_game_question layout, a LinearLayoutCompat root with one
 * required TextView child exposed as a field. Both inflate overloads end in bind. bind finds the
 * child by id and either builds the wrapper or throws naming the missing id.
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

public final class WidgetBlocksContentPoiGameQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Set once in bind from the child with id widget_blocks_content_poi_game_question_text; never
   * null in a built instance.
   */
  @NonNull
  public final TextView widgetBlocksContentPoiGameQuestionText;

  private WidgetBlocksContentPoiGameQuestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView widgetBlocksContentPoiGameQuestionText) {
    this.rootView = rootView;
    this.widgetBlocksContentPoiGameQuestionText = widgetBlocksContentPoiGameQuestionText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBlocksContentPoiGameQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBlocksContentPoiGameQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params but never attached here; attaching is
    // the job of the check below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_blocks_content_poi_game_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBlocksContentPoiGameQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.widget_blocks_content_poi_game_question_text;
      TextView widgetBlocksContentPoiGameQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (widgetBlocksContentPoiGameQuestionText == null) {
        break missingId;
      }

      // The root cast comes after the child lookup, so a wrong root type with the child present
      // throws ClassCastException rather than the missing-view error.
      return new WidgetBlocksContentPoiGameQuestionBinding((LinearLayoutCompat) rootView,
          widgetBlocksContentPoiGameQuestionText);
    }
    // With one lookup, id here can only be widget_blocks_content_poi_game_question_text; its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
