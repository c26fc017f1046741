/*
 * Provides the image, number and text views of the map_poi_text_marker layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks image, then number, then text, and constructs the binding only if all three are present.
 * A missing child ends binding with a NullPointerException carrying the resource name of the first
 * one absent.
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

public final class MapPoiTextMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapPoiTextMarkerImage;

  @NonNull
  public final TextView mapPoiTextMarkerNumber;

  @NonNull
  public final TextView mapPoiTextMarkerText;

  private MapPoiTextMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mapPoiTextMarkerImage, @NonNull TextView mapPoiTextMarkerNumber,
      @NonNull TextView mapPoiTextMarkerText) {
    this.rootView = rootView;
    this.mapPoiTextMarkerImage = mapPoiTextMarkerImage;
    this.mapPoiTextMarkerNumber = mapPoiTextMarkerNumber;
    this.mapPoiTextMarkerText = mapPoiTextMarkerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPoiTextMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPoiTextMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root; a non-null parent only
    // contributes layout params at this step.
    View root = inflater.inflate(R.layout.map_poi_text_marker, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent has to be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPoiTextMarkerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.map_poi_text_marker_image;
      ImageView mapPoiTextMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiTextMarkerImage == null) {
        break missingId;
      }

      id = R.id.map_poi_text_marker_number;
      TextView mapPoiTextMarkerNumber = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiTextMarkerNumber == null) {
        break missingId;
      }

      // With number and text both absent, the message names number, since it is checked first.
      id = R.id.map_poi_text_marker_text;
      TextView mapPoiTextMarkerText = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiTextMarkerText == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, or ClassCastException is thrown.
      return new MapPoiTextMarkerBinding((ConstraintLayout) rootView, mapPoiTextMarkerImage,
          mapPoiTextMarkerNumber, mapPoiTextMarkerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
