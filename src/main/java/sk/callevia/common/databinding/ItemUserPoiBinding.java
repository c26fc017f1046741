/*
 * Gives typed access to the nine children of the item_user_poi layout under a ConstraintLayout
 * root: two Barriers, a caret image, four text views, a plain View and a Poi view. inflate builds
 * the tree and passes it to bind, which is also the entry point for an existing tree. bind
 * searches each id once, in order. It either returns a binding with every field set or throws,
 * naming the first missing id.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.Poi;

public final class ItemUserPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are required like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier itemUserPoiBarrierBottom;

  @NonNull
  public final Barrier itemUserPoiBarrierEnd;

  @NonNull
  public final ImageView itemUserPoiCaret;

  @NonNull
  public final TextView itemUserPoiDate;

  /**
   * Typed as plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View itemUserPoiLine;

  @NonNull
  public final Poi itemUserPoiPoi;

  @NonNull
  public final TextView itemUserPoiSubtitle;

  @NonNull
  public final TextView itemUserPoiTitle;

  @NonNull
  public final TextView itemUserPoiVillage;

  /**
   * Private, so only bind constructs it, once all nine children are found.
   */
  private ItemUserPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier itemUserPoiBarrierBottom, @NonNull Barrier itemUserPoiBarrierEnd,
      @NonNull ImageView itemUserPoiCaret, @NonNull TextView itemUserPoiDate,
      @NonNull View itemUserPoiLine, @NonNull Poi itemUserPoiPoi,
      @NonNull TextView itemUserPoiSubtitle, @NonNull TextView itemUserPoiTitle,
      @NonNull TextView itemUserPoiVillage) {
    this.rootView = rootView;
    this.itemUserPoiBarrierBottom = itemUserPoiBarrierBottom;
    this.itemUserPoiBarrierEnd = itemUserPoiBarrierEnd;
    this.itemUserPoiCaret = itemUserPoiCaret;
    this.itemUserPoiDate = itemUserPoiDate;
    this.itemUserPoiLine = itemUserPoiLine;
    this.itemUserPoiPoi = itemUserPoiPoi;
    this.itemUserPoiSubtitle = itemUserPoiSubtitle;
    this.itemUserPoiTitle = itemUserPoiTitle;
    this.itemUserPoiVillage = itemUserPoiVillage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching follows separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPoiBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break it names the view that failed. For
    // example, if the date view is missing, the three earlier views are found, the later five are
    // never searched, and the message names item_user_poi_date.
    missingId: {
      id = R.id.item_user_poi_barrier_bottom;
      Barrier itemUserPoiBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiBarrierBottom == null) {
        break missingId;
      }

      id = R.id.item_user_poi_barrier_end;
      Barrier itemUserPoiBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiBarrierEnd == null) {
        break missingId;
      }

      id = R.id.item_user_poi_caret;
      ImageView itemUserPoiCaret = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiCaret == null) {
        break missingId;
      }

      id = R.id.item_user_poi_date;
      TextView itemUserPoiDate = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiDate == null) {
        break missingId;
      }

      id = R.id.item_user_poi_line;
      View itemUserPoiLine = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiLine == null) {
        break missingId;
      }

      id = R.id.item_user_poi_poi;
      // The lookup is generic, so if the view with this id is not a Poi, the assignment throws
      // ClassCastException rather than breaking to the missing-id error.
      Poi itemUserPoiPoi = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiPoi == null) {
        break missingId;
      }

      id = R.id.item_user_poi_subtitle;
      TextView itemUserPoiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiSubtitle == null) {
        break missingId;
      }

      id = R.id.item_user_poi_title;
      TextView itemUserPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiTitle == null) {
        break missingId;
      }

      id = R.id.item_user_poi_village;
      TextView itemUserPoiVillage = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPoiVillage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemUserPoiBinding((ConstraintLayout) rootView, itemUserPoiBarrierBottom,
          itemUserPoiBarrierEnd, itemUserPoiCaret, itemUserPoiDate, itemUserPoiLine, itemUserPoiPoi,
          itemUserPoiSubtitle, itemUserPoiTitle, itemUserPoiVillage);
    }
    // Resources.getResourceName gives the full package:type/entry name for the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
