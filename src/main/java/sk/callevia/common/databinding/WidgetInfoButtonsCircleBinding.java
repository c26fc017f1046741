/*
 * Binds a circle-style info button: a FrameLayout root that contains a separate clickable
 * FrameLayout, an image and a text. inflate creates the root detached, optionally adds it to
 * parent, and hands it to bind, which looks up all three children by ID. Unlike the plain button
 * binding, the clickable area here is a child view, so the root and the clickable field are
 * different objects.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetInfoButtonsCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID under the root, so it is a separate view from getRoot and listeners meant for the
   * clickable area belong on this field.
   */
  @NonNull
  public final FrameLayout infoButtonsClickable;

  @NonNull
  public final ImageView infoButtonsImage;

  @NonNull
  public final TextView infoButtonsText;

  private WidgetInfoButtonsCircleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout infoButtonsClickable, @NonNull ImageView infoButtonsImage,
      @NonNull TextView infoButtonsText) {
    this.rootView = rootView;
    this.infoButtonsClickable = infoButtonsClickable;
    this.infoButtonsImage = infoButtonsImage;
    this.infoButtonsText = infoButtonsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInfoButtonsCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInfoButtonsCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params suited to parent; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.widget_info_buttons_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInfoButtonsCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children rather than the root itself,
      // so this frame has to sit inside the root.
      id = R.id.info_buttons_clickable;
      FrameLayout infoButtonsClickable = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonsClickable == null) {
        break missingId;
      }

      id = R.id.info_buttons_image;
      ImageView infoButtonsImage = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonsImage == null) {
        break missingId;
      }

      id = R.id.info_buttons_text;
      TextView infoButtonsText = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonsText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; another root type throws a
      // ClassCastException here even after all lookups succeeded.
      return new WidgetInfoButtonsCircleBinding((FrameLayout) rootView, infoButtonsClickable,
          infoButtonsImage, infoButtonsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
