/*
 * Binds the ar_poi layout, a ConstraintLayout root with two required children, a Poi and a
 * TextView. inflate builds the layout and bind finds both children by ID, throwing
 * NullPointerException with the resource name of the first missing one.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.Poi;

public final class ArPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Poi arPoiPoi;

  @NonNull
  public final TextView arPoiText;

  private ArPoiBinding(@NonNull ConstraintLayout rootView, @NonNull Poi arPoiPoi,
      @NonNull TextView arPoiText) {
    this.rootView = rootView;
    this.arPoiPoi = arPoiPoi;
    this.arPoiText = arPoiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the ConstraintLayout root itself; addView
    // does the attach and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ar_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArPoiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ar_poi_poi;
      Poi arPoiPoi = ViewBindings.findChildViewById(rootView, id);
      if (arPoiPoi == null) {
        break missingId;
      }

      id = R.id.ar_poi_text;
      TextView arPoiText = ViewBindings.findChildViewById(rootView, id);
      if (arPoiText == null) {
        break missingId;
      }

      // Both children were found non-null; the cast requires the root to be a ConstraintLayout,
      // else ClassCastException.
      return new ArPoiBinding((ConstraintLayout) rootView, arPoiPoi, arPoiText);
    }
    // If arPoiPoi is absent, id is still R.id.ar_poi_poi and the text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
