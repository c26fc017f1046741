/*
 * Binds the image, guideline and title of a merge-style card layout to typed fields. inflate
 * merges the layout into the given parent and binds that parent, which then serves as the root.
 * bind works on any view that already contains the three children. Lookups run in field order and
 * stop at the first miss, so only one missing ID is ever reported.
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

public final class WidgetGoThemeCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView widgetGoThemeCardImage;

  /**
   * Guideline is a ConstraintLayout helper, so it only positions anything when the container
   * holding these children is a ConstraintLayout.
   */
  @NonNull
  public final Guideline widgetGoThemeCardImageGuideline;

  @NonNull
  public final TextView widgetGoThemeCardTitle;

  private WidgetGoThemeCardBinding(@NonNull View rootView,
      @NonNull ImageView widgetGoThemeCardImage,
      @NonNull Guideline widgetGoThemeCardImageGuideline,
      @NonNull TextView widgetGoThemeCardTitle) {
    this.rootView = rootView;
    this.widgetGoThemeCardImage = widgetGoThemeCardImage;
    this.widgetGoThemeCardImageGuideline = widgetGoThemeCardImageGuideline;
    this.widgetGoThemeCardTitle = widgetGoThemeCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGoThemeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a "parent" message, since the merged children need a container and bind
    // would otherwise search a null root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_go_theme_card, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetGoThemeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_go_theme_card_image;
      ImageView widgetGoThemeCardImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetGoThemeCardImage == null) {
        break missingId;
      }

      // If the image was found but this lookup fails, id now names the guideline, and the title is
      // never searched.
      id = R.id.widget_go_theme_card_image_guideline;
      Guideline widgetGoThemeCardImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (widgetGoThemeCardImageGuideline == null) {
        break missingId;
      }

      id = R.id.widget_go_theme_card_title;
      TextView widgetGoThemeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetGoThemeCardTitle == null) {
        break missingId;
      }

      return new WidgetGoThemeCardBinding((View) rootView, widgetGoThemeCardImage,
          widgetGoThemeCardImageGuideline, widgetGoThemeCardTitle);
    }
    // getResourceName turns the int ID back into its package:id/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
