/*
 * Binds the item_photostory_photos_upload layout: a FrameLayout root with an image ImageView and a
 * remove ImageView. inflate creates the view and passes it to bind, which looks both up by id. The
 * binding is built only if both are found; otherwise bind throws a NullPointerException naming the
 * absent one.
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

public final class ItemPhotostoryPhotosUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemPhotostoryPhotosUploadImage;

  @NonNull
  public final ImageView itemPhotostoryPhotosUploadRemove;

  private ItemPhotostoryPhotosUploadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemPhotostoryPhotosUploadImage,
      @NonNull ImageView itemPhotostoryPhotosUploadRemove) {
    this.rootView = rootView;
    this.itemPhotostoryPhotosUploadImage = itemPhotostoryPhotosUploadImage;
    this.itemPhotostoryPhotosUploadRemove = itemPhotostoryPhotosUploadRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotostoryPhotosUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotostoryPhotosUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflation and done by addView below, so the parent only provides
    // layout params. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_photostory_photos_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotostoryPhotosUploadBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before remove. If both are missing, only the image id is reported; once
    // that is fixed, the next bind reports the remove id.
    missingId: {
      id = R.id.item_photostory_photos_upload_image;
      ImageView itemPhotostoryPhotosUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotostoryPhotosUploadImage == null) {
        break missingId;
      }

      id = R.id.item_photostory_photos_upload_remove;
      ImageView itemPhotostoryPhotosUploadRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotostoryPhotosUploadRemove == null) {
        break missingId;
      }

      // Casting happens only after both children are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new ItemPhotostoryPhotosUploadBinding((FrameLayout) rootView,
          itemPhotostoryPhotosUploadImage, itemPhotostoryPhotosUploadRemove);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
