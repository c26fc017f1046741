/*
 * Holds the icon and image ImageViews and the number TextView from the map_poi_marker layout,
 * rooted in a ConstraintLayout. inflate creates the views and defers to bind. bind looks up the
 * three children by id and builds the binding only when each is found. The fields are final and
 * set once, so a binding keeps pointing at the same views.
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

public final class MapPoiMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapPoiMarkerIcon;

  @NonNull
  public final ImageView mapPoiMarkerImage;

  @NonNull
  public final TextView mapPoiMarkerNumber;

  private MapPoiMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mapPoiMarkerIcon, @NonNull ImageView mapPoiMarkerImage,
      @NonNull TextView mapPoiMarkerNumber) {
    this.rootView = rootView;
    this.mapPoiMarkerIcon = mapPoiMarkerIcon;
    this.mapPoiMarkerImage = mapPoiMarkerImage;
    this.mapPoiMarkerNumber = mapPoiMarkerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPoiMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPoiMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.map_poi_marker, parent, false);
    if (attachToParent) {
      // This path requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPoiMarkerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.map_poi_marker_icon;
      ImageView mapPoiMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiMarkerIcon == null) {
        break missingId;
      }

      id = R.id.map_poi_marker_image;
      ImageView mapPoiMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiMarkerImage == null) {
        break missingId;
      }

      id = R.id.map_poi_marker_number;
      // The number is looked up last, so it is reported missing only when icon and image are both
      // present.
      TextView mapPoiMarkerNumber = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiMarkerNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MapPoiMarkerBinding((ConstraintLayout) rootView, mapPoiMarkerIcon,
          mapPoiMarkerImage, mapPoiMarkerNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
