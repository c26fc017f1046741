/*
 * Binds the item_rating_photo layout, a FrameLayout wrapping one ImageView, by inflating it and
 * then binding it, or by binding an existing view.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class ItemRatingPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemRatingPhotoImage;

  private ItemRatingPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemRatingPhotoImage) {
    this.rootView = rootView;
    this.itemRatingPhotoImage = itemRatingPhotoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_rating_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingPhotoBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the label block has a single exit: a missing image view leaves id at
    // item_rating_photo_image, which the error message then names.
    missingId: {
      id = R.id.item_rating_photo_image;
      ImageView itemRatingPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingPhotoImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ItemRatingPhotoBinding((FrameLayout) rootView, itemRatingPhotoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
