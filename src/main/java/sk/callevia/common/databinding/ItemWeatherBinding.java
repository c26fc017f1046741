/*
 * Gives typed access to the day label, weather image and the two temperature labels inside the
 * item_weather layout, rooted in a ConstraintLayout. inflate turns the resource into views and
 * hands the root to bind. bind fetches each child by id and only then calls the private
 * constructor. A binding therefore never exists with a missing field, and each field keeps
 * pointing at the same view for as long as the binding is held.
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

public final class ItemWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemWeatherDay;

  @NonNull
  public final ImageView itemWeatherImage;

  @NonNull
  public final TextView itemWeatherTempMax;

  @NonNull
  public final TextView itemWeatherTempMin;

  private ItemWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemWeatherDay,
      @NonNull ImageView itemWeatherImage, @NonNull TextView itemWeatherTempMax,
      @NonNull TextView itemWeatherTempMin) {
    this.rootView = rootView;
    this.itemWeatherDay = itemWeatherDay;
    this.itemWeatherImage = itemWeatherImage;
    this.itemWeatherTempMax = itemWeatherTempMax;
    this.itemWeatherTempMin = itemWeatherTempMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so the call returns the inflated
    // ConstraintLayout, not the parent, while the parent still provides layout params.
    View root = inflater.inflate(R.layout.item_weather, parent, false);
    // This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in id.
    int id;
    missingId: {
      id = R.id.item_weather_day;
      TextView itemWeatherDay = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherDay == null) {
        break missingId;
      }

      id = R.id.item_weather_image;
      ImageView itemWeatherImage = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherImage == null) {
        break missingId;
      }

      id = R.id.item_weather_temp_max;
      TextView itemWeatherTempMax = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherTempMax == null) {
        break missingId;
      }

      id = R.id.item_weather_temp_min;
      TextView itemWeatherTempMin = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherTempMin == null) {
        break missingId;
      }

      // rootView must be this layout's ConstraintLayout root; a different view type makes the cast
      // throw even though every child was found.
      return new ItemWeatherBinding((ConstraintLayout) rootView, itemWeatherDay, itemWeatherImage,
          itemWeatherTempMax, itemWeatherTempMin);
    }
    // The order is day, image, max, min, so if image and min are both absent the message names
    // only image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
