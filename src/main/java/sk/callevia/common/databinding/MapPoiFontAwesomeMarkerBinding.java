/*
 * Binds map_poi_font_awesome_marker, whose ConstraintLayout root holds a FontAwesomeIcon, an
 * ImageView and a TextView for a number. Either inflate overload creates the view tree and passes
 * its root to bind. bind resolves the three children in the order icon, image, number, and only
 * then calls the private constructor. Any missing child stops binding with a NullPointerException
 * naming its resource id, so every returned binding has all three fields set.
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
import sk.callevia.common.ui.widget.FontAwesomeIcon;

public final class MapPoiFontAwesomeMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeIcon mapPoiFontAwesomeMarkerIcon;

  @NonNull
  public final ImageView mapPoiFontAwesomeMarkerImage;

  @NonNull
  public final TextView mapPoiFontAwesomeMarkerNumber;

  private MapPoiFontAwesomeMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeIcon mapPoiFontAwesomeMarkerIcon,
      @NonNull ImageView mapPoiFontAwesomeMarkerImage,
      @NonNull TextView mapPoiFontAwesomeMarkerNumber) {
    this.rootView = rootView;
    this.mapPoiFontAwesomeMarkerIcon = mapPoiFontAwesomeMarkerIcon;
    this.mapPoiFontAwesomeMarkerImage = mapPoiFontAwesomeMarkerImage;
    this.mapPoiFontAwesomeMarkerNumber = mapPoiFontAwesomeMarkerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPoiFontAwesomeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPoiFontAwesomeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which bind needs; a
    // non-null parent still shapes the layout params.
    View root = inflater.inflate(R.layout.map_poi_font_awesome_marker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPoiFontAwesomeMarkerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.map_poi_font_awesome_marker_icon;
      FontAwesomeIcon mapPoiFontAwesomeMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiFontAwesomeMarkerIcon == null) {
        break missingId;
      }

      id = R.id.map_poi_font_awesome_marker_image;
      ImageView mapPoiFontAwesomeMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiFontAwesomeMarkerImage == null) {
        break missingId;
      }

      id = R.id.map_poi_font_awesome_marker_number;
      TextView mapPoiFontAwesomeMarkerNumber = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiFontAwesomeMarkerNumber == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws here after
      // all three lookups pass.
      return new MapPoiFontAwesomeMarkerBinding((ConstraintLayout) rootView,
          mapPoiFontAwesomeMarkerIcon, mapPoiFontAwesomeMarkerImage,
          mapPoiFontAwesomeMarkerNumber);
    }
    // getResourceName turns the int id into its full resource name. For example, when both icon
    // and number are missing it names the icon, since icon is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
