/*
 * Binds the item_mini_gallery layout: a FrameLayout root wrapping a single ImageView. inflate
 * builds the view and passes it to bind, which looks up the image by id and fails with a named
 * exception if it is absent.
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

public final class ItemMiniGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemMiniGalleryImage;

  private ItemMiniGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemMiniGalleryImage) {
    this.rootView = rootView;
    this.itemMiniGalleryImage = itemMiniGalleryImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. Attaching happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mini_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniGalleryBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id is always item_mini_gallery_image when the error path runs.
    missingId: {
      id = R.id.item_mini_gallery_image;
      ImageView itemMiniGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (itemMiniGalleryImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when the image was found.
      return new ItemMiniGalleryBinding((FrameLayout) rootView, itemMiniGalleryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
