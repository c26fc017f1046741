/*
 * Gives typed access to the thirteen views of the widget_teaser_item_big layout. Its root is a
 * ConstraintLayout taken from the layout itself, unlike the bindings above, which keep the
 * caller's parent. The one-argument inflate delegates with no parent, and the three-argument
 * inflate builds the tree and optionally attaches it. Both end in bind, which looks up every child
 * id in a fixed order and then casts the root. Any missing id stops the lookups and throws before
 * construction, so a returned binding has every field set.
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

public final class WidgetTeaserItemBigBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind supplies it by casting
   * the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat widgetTeaserItemBigBadgeContainerBottom;

  @NonNull
  public final LinearLayoutCompat widgetTeaserItemBigBadgeContainerEnd;

  @NonNull
  public final LinearLayoutCompat widgetTeaserItemBigBadgeContainerStart;

  @NonNull
  public final View widgetTeaserItemBigBottomMargin;

  @NonNull
  public final ImageView widgetTeaserItemBigFavorite;

  @NonNull
  public final ImageView widgetTeaserItemBigImage;

  @NonNull
  public final Poi widgetTeaserItemBigPoi;

  @NonNull
  public final Rating widgetTeaserItemBigRating;

  @NonNull
  public final TextView widgetTeaserItemBigSubtitleEnd;

  @NonNull
  public final TextView widgetTeaserItemBigSubtitleStart1;

  @NonNull
  public final TextView widgetTeaserItemBigSubtitleStart2;

  @NonNull
  public final LinearLayoutCompat widgetTeaserItemBigSubtitles;

  @NonNull
  public final TextView widgetTeaserItemBigTitle;

  private WidgetTeaserItemBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat widgetTeaserItemBigBadgeContainerBottom,
      @NonNull LinearLayoutCompat widgetTeaserItemBigBadgeContainerEnd,
      @NonNull LinearLayoutCompat widgetTeaserItemBigBadgeContainerStart,
      @NonNull View widgetTeaserItemBigBottomMargin, @NonNull ImageView widgetTeaserItemBigFavorite,
      @NonNull ImageView widgetTeaserItemBigImage, @NonNull Poi widgetTeaserItemBigPoi,
      @NonNull Rating widgetTeaserItemBigRating, @NonNull TextView widgetTeaserItemBigSubtitleEnd,
      @NonNull TextView widgetTeaserItemBigSubtitleStart1,
      @NonNull TextView widgetTeaserItemBigSubtitleStart2,
      @NonNull LinearLayoutCompat widgetTeaserItemBigSubtitles,
      @NonNull TextView widgetTeaserItemBigTitle) {
    this.rootView = rootView;
    this.widgetTeaserItemBigBadgeContainerBottom = widgetTeaserItemBigBadgeContainerBottom;
    this.widgetTeaserItemBigBadgeContainerEnd = widgetTeaserItemBigBadgeContainerEnd;
    this.widgetTeaserItemBigBadgeContainerStart = widgetTeaserItemBigBadgeContainerStart;
    this.widgetTeaserItemBigBottomMargin = widgetTeaserItemBigBottomMargin;
    this.widgetTeaserItemBigFavorite = widgetTeaserItemBigFavorite;
    this.widgetTeaserItemBigImage = widgetTeaserItemBigImage;
    this.widgetTeaserItemBigPoi = widgetTeaserItemBigPoi;
    this.widgetTeaserItemBigRating = widgetTeaserItemBigRating;
    this.widgetTeaserItemBigSubtitleEnd = widgetTeaserItemBigSubtitleEnd;
    this.widgetTeaserItemBigSubtitleStart1 = widgetTeaserItemBigSubtitleStart1;
    this.widgetTeaserItemBigSubtitleStart2 = widgetTeaserItemBigSubtitleStart2;
    this.widgetTeaserItemBigSubtitles = widgetTeaserItemBigSubtitles;
    this.widgetTeaserItemBigTitle = widgetTeaserItemBigTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, which the ViewBinding interface permits as a
   * covariant override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTeaserItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params from the root's XML attributes.
    // Because attachToParent is false, the null parent is never dereferenced below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTeaserItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params suited to parent without
    // adding the view. Inflating with attach set to true would return parent instead of the new
    // root, so attaching is done by hand to keep root for bind.
    View root = inflater.inflate(R.layout.widget_teaser_item_big, parent, false);
    // attachToParent true needs a non-null parent, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTeaserItemBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen lookups run in field declaration order, and the first null leaves id set to
    // that view's id. Example: if the favorite icon is absent, the three badge containers and the
    // bottom margin were already found, id equals R.id.widget_teaser_item_big_favorite, and the
    // image, poi, rating, subtitle and title lookups are skipped.
    missingId: {
      id = R.id.widget_teaser_item_big_badge_container_bottom;
      LinearLayoutCompat widgetTeaserItemBigBadgeContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigBadgeContainerBottom == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_badge_container_end;
      LinearLayoutCompat widgetTeaserItemBigBadgeContainerEnd = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigBadgeContainerEnd == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_badge_container_start;
      LinearLayoutCompat widgetTeaserItemBigBadgeContainerStart = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigBadgeContainerStart == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_bottom_margin;
      View widgetTeaserItemBigBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigBottomMargin == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_favorite;
      ImageView widgetTeaserItemBigFavorite = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigFavorite == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_image;
      ImageView widgetTeaserItemBigImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigImage == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_poi;
      // findChildViewById is generic, so a view under this id that is not a Poi fails here with a
      // ClassCastException rather than the missing-view message. The same holds for Rating below.
      Poi widgetTeaserItemBigPoi = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigPoi == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_rating;
      Rating widgetTeaserItemBigRating = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigRating == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_subtitle_end;
      TextView widgetTeaserItemBigSubtitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigSubtitleEnd == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_subtitle_start1;
      TextView widgetTeaserItemBigSubtitleStart1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigSubtitleStart1 == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_subtitle_start2;
      TextView widgetTeaserItemBigSubtitleStart2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigSubtitleStart2 == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_subtitles;
      LinearLayoutCompat widgetTeaserItemBigSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigSubtitles == null) {
        break missingId;
      }

      id = R.id.widget_teaser_item_big_title;
      TextView widgetTeaserItemBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTeaserItemBigTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // gives a ClassCastException even when every child is present.
      return new WidgetTeaserItemBigBinding((ConstraintLayout) rootView,
          widgetTeaserItemBigBadgeContainerBottom, widgetTeaserItemBigBadgeContainerEnd,
          widgetTeaserItemBigBadgeContainerStart, widgetTeaserItemBigBottomMargin,
          widgetTeaserItemBigFavorite, widgetTeaserItemBigImage, widgetTeaserItemBigPoi,
          widgetTeaserItemBigRating, widgetTeaserItemBigSubtitleEnd,
          widgetTeaserItemBigSubtitleStart1, widgetTeaserItemBigSubtitleStart2,
          widgetTeaserItemBigSubtitles, widgetTeaserItemBigTitle);
    }
    // Only the first missing id is named; any later absent views show up only on a subsequent
    // call, once this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
