/*
 * Binds the teaser item layout to typed references for its ConstraintLayout root and eleven
 * required child views covering badges, images, a Poi, a Rating, subtitles and a title. Callers
 * either use an inflate overload, which creates the view tree and passes its top view to bind, or
 * call bind on a view they already hold. bind resolves every child before building the object, so
 * a returned binding has no null fields, and a missing child ends in an exception naming its
 * resource id. The binding only holds view references and changes no view.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.Poi;
import sk.callevia.common.ui.widget.Rating;

/**
 * Instances come only from bind, because the constructor is private, and every reference is final
 * for the object's life.
 */
public final class WidgetTeaserItemBinding implements ViewBinding {
  /**
   * The same object bind received and getRoot returns, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat widgetTeaserItemBadgeContainerEnd;

  @NonNull
  public final LinearLayoutCompat widgetTeaserItemBadgeContainerStart;

  @NonNull
  public final ImageView widgetTeaserItemFavorite;

  @NonNull
  public final ImageView widgetTeaserItemImage;

  @NonNull
  public final Poi widgetTeaserItemPoi;

  @NonNull
  public final Rating widgetTeaserItemRating;

  @NonNull
  public final TextView widgetTeaserItemSubtitleEnd;

  @NonNull
  public final TextView widgetTeaserItemSubtitleStart1;

  @NonNull
  public final TextView widgetTeaserItemSubtitleStart2;

  @NonNull
  public final LinearLayoutCompat widgetTeaserItemSubtitles;

  @NonNull
  public final TextView widgetTeaserItemTitle;

  /**
   * Called only from bind, after each child argument has passed its null check.
   */
  private WidgetTeaserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat widgetTeaserItemBadgeContainerEnd,
      @NonNull LinearLayoutCompat widgetTeaserItemBadgeContainerStart,
      @NonNull ImageView widgetTeaserItemFavorite, @NonNull ImageView widgetTeaserItemImage,
      @NonNull Poi widgetTeaserItemPoi, @NonNull Rating widgetTeaserItemRating,
      @NonNull TextView widgetTeaserItemSubtitleEnd,
      @NonNull TextView widgetTeaserItemSubtitleStart1,
      @NonNull TextView widgetTeaserItemSubtitleStart2,
      @NonNull LinearLayoutCompat widgetTeaserItemSubtitles, @NonNull TextView widgetTeaserItemTitle) {
    this.rootView = rootView;
    this.widgetTeaserItemBadgeContainerEnd = widgetTeaserItemBadgeContainerEnd;
    this.widgetTeaserItemBadgeContainerStart = widgetTeaserItemBadgeContainerStart;
    this.widgetTeaserItemFavorite = widgetTeaserItemFavorite;
    this.widgetTeaserItemImage = widgetTeaserItemImage;
    this.widgetTeaserItemPoi = widgetTeaserItemPoi;
    this.widgetTeaserItemRating = widgetTeaserItemRating;
    this.widgetTeaserItemSubtitleEnd = widgetTeaserItemSubtitleEnd;
    this.widgetTeaserItemSubtitleStart1 = widgetTeaserItemSubtitleStart1;
    this.widgetTeaserItemSubtitleStart2 = widgetTeaserItemSubtitleStart2;
    this.widgetTeaserItemSubtitles = widgetTeaserItemSubtitles;
    this.widgetTeaserItemTitle = widgetTeaserItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which is the layout's top view when it was created through
    // inflate.
    return rootView;
  }

  @NonNull
  public static WidgetTeaserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTeaserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view instead of parent, which
    // bind needs; parent, if given, only shapes the root's layout params, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.widget_teaser_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static WidgetTeaserItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when the block is left early it still names the
    // child that was not found, e.g. with the favorite image absent it stays
    // R.id.widget_teaser_item_favorite.
    int id;
    // The labeled block lets each failed lookup jump to the single error path after it instead of
    // repeating the throw.
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the first one
      // in this order is reported.
      id = R.id.widget_teaser_item_badge_container_end;
      // A null result means no view with this id was found under rootView; a view of another class
      // under this id fails the typed assignment with ClassCastException instead.
      LinearLayoutCompat widgetTeaserItemBadgeContainerEnd = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBadgeContainerEnd == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_badge_container_start;
      LinearLayoutCompat widgetTeaserItemBadgeContainerStart = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBadgeContainerStart == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_favorite;
      ImageView widgetTeaserItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemFavorite == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_image;
      ImageView widgetTeaserItemImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemImage == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_poi;
      Poi widgetTeaserItemPoi = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemPoi == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_rating;
      Rating widgetTeaserItemRating = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemRating == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_subtitle_end;
      TextView widgetTeaserItemSubtitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemSubtitleEnd == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_subtitle_start1;
      TextView widgetTeaserItemSubtitleStart1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemSubtitleStart1 == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_subtitle_start2;
      TextView widgetTeaserItemSubtitleStart2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemSubtitleStart2 == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_subtitles;
      LinearLayoutCompat widgetTeaserItemSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemSubtitles == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_title;
      TextView widgetTeaserItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here, not earlier.
      return new WidgetTeaserItemBinding((ConstraintLayout) rootView,
          widgetTeaserItemBadgeContainerEnd, widgetTeaserItemBadgeContainerStart,
          widgetTeaserItemFavorite, widgetTeaserItemImage, widgetTeaserItemPoi,
          widgetTeaserItemRating, widgetTeaserItemSubtitleEnd, widgetTeaserItemSubtitleStart1,
          widgetTeaserItemSubtitleStart2, widgetTeaserItemSubtitles, widgetTeaserItemTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind returns no null binding; a missing child surfaces as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
