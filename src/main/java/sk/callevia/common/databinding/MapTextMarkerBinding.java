/*
 * Wraps the map_text_marker layout, a ConstraintLayout root with an ImageView and a TextView.
 * inflate produces the views and hands the root to bind. bind finds the image and then the text by
 * id, and the private constructor runs only after both are found, so neither field is ever null.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class MapTextMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapTextMarkerImage;

  @NonNull
  public final TextView mapTextMarkerText;

  private MapTextMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mapTextMarkerImage, @NonNull TextView mapTextMarkerText) {
    this.rootView = rootView;
    this.mapTextMarkerImage = mapTextMarkerImage;
    this.mapTextMarkerText = mapTextMarkerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTextMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTextMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the inflated root that bind expects.
    View root = inflater.inflate(R.layout.map_text_marker, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTextMarkerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.map_text_marker_image;
      ImageView mapTextMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (mapTextMarkerImage == null) {
        break missingId;
      }

      // Reached only once the image is found, so with both children missing the exception names
      // the image id.
      id = R.id.map_text_marker_text;
      TextView mapTextMarkerText = ViewBindings.findChildViewById(rootView, id);
      if (mapTextMarkerText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new MapTextMarkerBinding((ConstraintLayout) rootView, mapTextMarkerImage,
          mapTextMarkerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
