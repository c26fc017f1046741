/*
 * Wraps the map_marker layout, a ConstraintLayout root with two ImageView children, icon and
 * image. inflate builds the views and forwards the root to bind. bind finds both children by id
 * and constructs the binding only when both exist; otherwise it throws naming the missing id.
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

public final class MapMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapMarkerIcon;

  @NonNull
  public final ImageView mapMarkerImage;

  private MapMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mapMarkerIcon,
      @NonNull ImageView mapMarkerImage) {
    this.rootView = rootView;
    this.mapMarkerIcon = mapMarkerIcon;
    this.mapMarkerImage = mapMarkerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is what comes back; a parent given here only lends its
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.map_marker, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.map_marker_icon;
      // The icon is checked before the image, so when both are missing only the icon id appears in
      // the message.
      ImageView mapMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapMarkerIcon == null) {
        break missingId;
      }

      id = R.id.map_marker_image;
      ImageView mapMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (mapMarkerImage == null) {
        break missingId;
      }

      // rootView must be this layout's ConstraintLayout root or the cast throws
      // ClassCastException.
      return new MapMarkerBinding((ConstraintLayout) rootView, mapMarkerIcon, mapMarkerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
