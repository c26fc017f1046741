/*
 * Binds the twelve views of a merge-style map card, among them text views, an image with its
 * container, two buttons, a close image, badges, a rating and a POI view. inflate merges the
 * card's children into the supplied parent and binds that parent, so the caller's container is the
 * root. bind looks up all twelve IDs in alphabetical order of field name, stopping at the first
 * that is missing and reporting only it. The binding is created only after every lookup succeeds,
 * so no field is ever null.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.BadgeLayout;
import sk.callevia.common.ui.widget.Poi;
import sk.callevia.common.ui.widget.Rating;

public final class WidgetMapCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * BadgeLayout, Poi and Rating are project view classes; if the view under the matching ID is of
   * another class, the assignment in bind throws a ClassCastException instead of the missing-ID
   * error.
   */
  @NonNull
  public final BadgeLayout widgetMapCardBadges;

  @NonNull
  public final ImageView widgetMapCardClose;

  @NonNull
  public final ImageView widgetMapCardImage;

  /**
   * Looked up separately from widgetMapCardImage, so the image and its container must each carry
   * their own ID in the layout.
   */
  @NonNull
  public final FrameLayout widgetMapCardImageContainer;

  @NonNull
  public final Button widgetMapCardNavigate;

  @NonNull
  public final Poi widgetMapCardPoi;

  @NonNull
  public final Rating widgetMapCardRating;

  @NonNull
  public final Button widgetMapCardShowMore;

  @NonNull
  public final TextView widgetMapCardSubtitle1;

  @NonNull
  public final TextView widgetMapCardSubtitle2;

  @NonNull
  public final TextView widgetMapCardText;

  @NonNull
  public final TextView widgetMapCardTitle;

  /**
   * Takes every view already resolved; because it is private, bind is the only way to build an
   * instance.
   */
  private WidgetMapCardBinding(@NonNull View rootView,
      @NonNull BadgeLayout widgetMapCardBadges, @NonNull ImageView widgetMapCardClose,
      @NonNull ImageView widgetMapCardImage,
      @NonNull FrameLayout widgetMapCardImageContainer, @NonNull Button widgetMapCardNavigate,
      @NonNull Poi widgetMapCardPoi, @NonNull Rating widgetMapCardRating,
      @NonNull Button widgetMapCardShowMore, @NonNull TextView widgetMapCardSubtitle1,
      @NonNull TextView widgetMapCardSubtitle2, @NonNull TextView widgetMapCardText,
      @NonNull TextView widgetMapCardTitle) {
    this.rootView = rootView;
    this.widgetMapCardBadges = widgetMapCardBadges;
    this.widgetMapCardClose = widgetMapCardClose;
    this.widgetMapCardImage = widgetMapCardImage;
    this.widgetMapCardImageContainer = widgetMapCardImageContainer;
    this.widgetMapCardNavigate = widgetMapCardNavigate;
    this.widgetMapCardPoi = widgetMapCardPoi;
    this.widgetMapCardRating = widgetMapCardRating;
    this.widgetMapCardShowMore = widgetMapCardShowMore;
    this.widgetMapCardSubtitle1 = widgetMapCardSubtitle1;
    this.widgetMapCardSubtitle2 = widgetMapCardSubtitle2;
    this.widgetMapCardText = widgetMapCardText;
    this.widgetMapCardTitle = widgetMapCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMapCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here rather than later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, the inflater attaches the merged children, and
    // the method then binds parent itself.
    inflater.inflate(R.layout.widget_map_card, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetMapCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the failure path below always reports the ID tried
      // last. For example, if only the rating is absent, the first six lookups pass, id becomes
      // widget_map_card_rating, the break fires, and show_more through title are never searched.
      id = R.id.widget_map_card_badges;
      BadgeLayout widgetMapCardBadges = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardBadges == null) {
        break missingId;
      }

      id = R.id.widget_map_card_close;
      ImageView widgetMapCardClose = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardClose == null) {
        break missingId;
      }

      id = R.id.widget_map_card_image;
      ImageView widgetMapCardImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardImage == null) {
        break missingId;
      }

      id = R.id.widget_map_card_image_container;
      FrameLayout widgetMapCardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardImageContainer == null) {
        break missingId;
      }

      id = R.id.widget_map_card_navigate;
      Button widgetMapCardNavigate = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardNavigate == null) {
        break missingId;
      }

      id = R.id.widget_map_card_poi;
      Poi widgetMapCardPoi = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardPoi == null) {
        break missingId;
      }

      id = R.id.widget_map_card_rating;
      Rating widgetMapCardRating = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardRating == null) {
        break missingId;
      }

      id = R.id.widget_map_card_show_more;
      Button widgetMapCardShowMore = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardShowMore == null) {
        break missingId;
      }

      id = R.id.widget_map_card_subtitle1;
      TextView widgetMapCardSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardSubtitle1 == null) {
        break missingId;
      }

      id = R.id.widget_map_card_subtitle2;
      TextView widgetMapCardSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardSubtitle2 == null) {
        break missingId;
      }

      id = R.id.widget_map_card_text;
      TextView widgetMapCardText = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardText == null) {
        break missingId;
      }

      id = R.id.widget_map_card_title;
      TextView widgetMapCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetMapCardTitle == null) {
        break missingId;
      }

      // No cast is applied here because rootView already has the View type the constructor
      // expects.
      return new WidgetMapCardBinding(rootView, widgetMapCardBadges, widgetMapCardClose,
          widgetMapCardImage, widgetMapCardImageContainer, widgetMapCardNavigate, widgetMapCardPoi,
          widgetMapCardRating, widgetMapCardShowMore, widgetMapCardSubtitle1, widgetMapCardSubtitle2,
          widgetMapCardText, widgetMapCardTitle);
    }
    // getResourceName resolves the numeric ID through the root's resources, and the result goes
    // into the message as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
