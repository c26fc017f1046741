/*
 * Binds the map_font_awesome_marker layout: a ConstraintLayout root holding a FontAwesomeIcon and
 * an ImageView. inflate always builds a fresh view tree and passes its root to bind. bind resolves
 * both children by id before the private constructor runs. A returned binding has both fields set,
 * and a layout lacking either child fails at binding time rather than later at use.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.FontAwesomeIcon;

public final class MapFontAwesomeMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeIcon mapFontAwesomeMarkerIcon;

  @NonNull
  public final ImageView mapFontAwesomeMarkerImage;

  private MapFontAwesomeMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeIcon mapFontAwesomeMarkerIcon,
      @NonNull ImageView mapFontAwesomeMarkerImage) {
    this.rootView = rootView;
    this.mapFontAwesomeMarkerIcon = mapFontAwesomeMarkerIcon;
    this.mapFontAwesomeMarkerImage = mapFontAwesomeMarkerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFontAwesomeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFontAwesomeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the inflated root back depends on attachToRoot being false; the optional parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.map_font_awesome_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFontAwesomeMarkerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.map_font_awesome_marker_icon;
      // The icon is looked up first, so if both children are missing the exception names the icon
      // id.
      FontAwesomeIcon mapFontAwesomeMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapFontAwesomeMarkerIcon == null) {
        break missingId;
      }

      id = R.id.map_font_awesome_marker_image;
      ImageView mapFontAwesomeMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (mapFontAwesomeMarkerImage == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if rootView is not a ConstraintLayout.
      return new MapFontAwesomeMarkerBinding((ConstraintLayout) rootView, mapFontAwesomeMarkerIcon,
          mapFontAwesomeMarkerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
