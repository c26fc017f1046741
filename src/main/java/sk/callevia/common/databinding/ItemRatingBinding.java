/*
 * Gives typed access to the eleven child views of the item_rating layout, whose root is a
 * ConstraintLayout. The children include two Barrier helpers, a GridRecyclerView and a Rating
 * view. The inflate overloads build the view tree and hand it to bind, and bind can also be called
 * on a tree built elsewhere. Every child must be present, because bind fails on the first one it
 * cannot find instead of leaving a field null.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.GridRecyclerView;
import sk.callevia.common.ui.widget.Rating;

public final class ItemRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helper views, but this one and itemRatingEndBarrier are still
   * required children, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier itemRatingBarrier;

  @NonNull
  public final ImageView itemRatingCaret;

  @NonNull
  public final TextView itemRatingComment;

  @NonNull
  public final TextView itemRatingCreatedAt;

  @NonNull
  public final Barrier itemRatingEndBarrier;

  @NonNull
  public final ImageView itemRatingImage;

  @NonNull
  public final FrameLayout itemRatingImageContainer;

  @NonNull
  public final TextView itemRatingInitials;

  @NonNull
  public final TextView itemRatingName;

  @NonNull
  public final GridRecyclerView itemRatingPhotos;

  @NonNull
  public final Rating itemRatingRating;

  private ItemRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier itemRatingBarrier, @NonNull ImageView itemRatingCaret,
      @NonNull TextView itemRatingComment, @NonNull TextView itemRatingCreatedAt,
      @NonNull Barrier itemRatingEndBarrier, @NonNull ImageView itemRatingImage,
      @NonNull FrameLayout itemRatingImageContainer, @NonNull TextView itemRatingInitials,
      @NonNull TextView itemRatingName, @NonNull GridRecyclerView itemRatingPhotos,
      @NonNull Rating itemRatingRating) {
    this.rootView = rootView;
    this.itemRatingBarrier = itemRatingBarrier;
    this.itemRatingCaret = itemRatingCaret;
    this.itemRatingComment = itemRatingComment;
    this.itemRatingCreatedAt = itemRatingCreatedAt;
    this.itemRatingEndBarrier = itemRatingEndBarrier;
    this.itemRatingImage = itemRatingImage;
    this.itemRatingImageContainer = itemRatingImageContainer;
    this.itemRatingInitials = itemRatingInitials;
    this.itemRatingName = itemRatingName;
    this.itemRatingPhotos = itemRatingPhotos;
    this.itemRatingRating = itemRatingRating;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only provides layout params. Attaching is then
    // done by hand, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in declaration order and id is reassigned before each one, so a break
    // leaves id at the first absent child. If only item_rating_photos is missing, the first nine
    // views are found, the rating view is never searched, and the message names the photos id.
    missingId: {
      id = R.id.item_rating_barrier;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      Barrier itemRatingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingBarrier == null) {
        break missingId;
      }

      id = R.id.item_rating_caret;
      ImageView itemRatingCaret = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingCaret == null) {
        break missingId;
      }

      id = R.id.item_rating_comment;
      TextView itemRatingComment = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingComment == null) {
        break missingId;
      }

      id = R.id.item_rating_created_at;
      TextView itemRatingCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingCreatedAt == null) {
        break missingId;
      }

      id = R.id.item_rating_end_barrier;
      Barrier itemRatingEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingEndBarrier == null) {
        break missingId;
      }

      id = R.id.item_rating_image;
      ImageView itemRatingImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingImage == null) {
        break missingId;
      }

      id = R.id.item_rating_image_container;
      FrameLayout itemRatingImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingImageContainer == null) {
        break missingId;
      }

      id = R.id.item_rating_initials;
      TextView itemRatingInitials = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingInitials == null) {
        break missingId;
      }

      id = R.id.item_rating_name;
      TextView itemRatingName = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingName == null) {
        break missingId;
      }

      id = R.id.item_rating_photos;
      GridRecyclerView itemRatingPhotos = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingPhotos == null) {
        break missingId;
      }

      id = R.id.item_rating_rating;
      Rating itemRatingRating = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingRating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ItemRatingBinding((ConstraintLayout) rootView, itemRatingBarrier, itemRatingCaret,
          itemRatingComment, itemRatingCreatedAt, itemRatingEndBarrier, itemRatingImage,
          itemRatingImageContainer, itemRatingInitials, itemRatingName, itemRatingPhotos,
          itemRatingRating);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
