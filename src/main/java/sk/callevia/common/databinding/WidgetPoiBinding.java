/*
 * Gives typed fields for the guideline, the image, the number text and the text view found in the
 * widget_poi layout, whose views inflate adds to the caller's parent. bind checks the four ids in
 * a fixed order and stops at the first one absent. An instance therefore exists only when all four
 * views were found, and the root it keeps is whatever view bind was given.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetPoiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline widgetPoiGuideline;

  @NonNull
  public final ImageView widgetPoiImage;

  @NonNull
  public final TextView widgetPoiNumber;

  @NonNull
  public final TextView widgetPoiText;

  private WidgetPoiBinding(@NonNull View rootView, @NonNull Guideline widgetPoiGuideline,
      @NonNull ImageView widgetPoiImage, @NonNull TextView widgetPoiNumber,
      @NonNull TextView widgetPoiText) {
    this.rootView = rootView;
    this.widgetPoiGuideline = widgetPoiGuideline;
    this.widgetPoiImage = widgetPoiImage;
    this.widgetPoiNumber = widgetPoiNumber;
    this.widgetPoiText = widgetPoiText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Calling this twice on one parent leaves two children for each id, and the fields bound the
    // second time may then refer to views from the first inflation.
    inflater.inflate(R.layout.widget_poi, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetPoiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: with the guideline present but widget_poi_image absent, id still holds
    // R.id.widget_poi_image when the break jumps out. The message names that id, and the number
    // and text lookups never run.
    missingId: {
      id = R.id.widget_poi_guideline;
      Guideline widgetPoiGuideline = ViewBindings.findChildViewById(rootView, id);
      if (widgetPoiGuideline == null) {
        break missingId;
      }

      id = R.id.widget_poi_image;
      ImageView widgetPoiImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetPoiImage == null) {
        break missingId;
      }

      id = R.id.widget_poi_number;
      TextView widgetPoiNumber = ViewBindings.findChildViewById(rootView, id);
      if (widgetPoiNumber == null) {
        break missingId;
      }

      id = R.id.widget_poi_text;
      TextView widgetPoiText = ViewBindings.findChildViewById(rootView, id);
      if (widgetPoiText == null) {
        break missingId;
      }

      return new WidgetPoiBinding(rootView, widgetPoiGuideline, widgetPoiImage, widgetPoiNumber,
          widgetPoiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
