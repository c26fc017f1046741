/*
 * Binds the item_uploading_photos layout, a FrameLayout holding an image and a remove icon. The
 * container field is not looked up by id like the other children. It is taken from the root, so it
 * and getRoot return the same FrameLayout.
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

public final class ItemUploadingPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final FrameLayout itemUploadingPhotos;

  @NonNull
  public final ImageView itemUploadingPhotosImage;

  @NonNull
  public final ImageView itemUploadingPhotosRemove;

  private ItemUploadingPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemUploadingPhotos, @NonNull ImageView itemUploadingPhotosImage,
      @NonNull ImageView itemUploadingPhotosRemove) {
    this.rootView = rootView;
    this.itemUploadingPhotos = itemUploadingPhotos;
    this.itemUploadingPhotosImage = itemUploadingPhotosImage;
    this.itemUploadingPhotosRemove = itemUploadingPhotosRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadingPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadingPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout params. Attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_uploading_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadingPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the item_uploading_photos container
      FrameLayout itemUploadingPhotos = (FrameLayout) rootView;

      // findChildViewById does not match the root itself, so the container could not be found by
      // id this way. The cast above runs before any lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      id = R.id.item_uploading_photos_image;
      ImageView itemUploadingPhotosImage = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadingPhotosImage == null) {
        break missingId;
      }

      // Reached only if the image was found. A missing remove icon leaves id at
      // item_uploading_photos_remove for the message.
      id = R.id.item_uploading_photos_remove;
      ImageView itemUploadingPhotosRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadingPhotosRemove == null) {
        break missingId;
      }

      return new ItemUploadingPhotosBinding((FrameLayout) rootView, itemUploadingPhotos,
          itemUploadingPhotosImage, itemUploadingPhotosRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
