/*
 * Binds the item_photostory_photos_description layout: a ConstraintLayout root with a handle
 * ImageView, a preview ImageView and an EditText for the text. inflate creates the view and calls
 * bind, which finds the three children in order and then exposes the root a second time as
 * itemUploadingPhotos. Any missing child stops binding with a NullPointerException naming its id.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class ItemPhotostoryPhotosDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemPhotostoryPhotosDescriptionHandle;

  @NonNull
  public final ImageView itemPhotostoryPhotosDescriptionImage;

  @NonNull
  public final EditText itemPhotostoryPhotosDescriptionText;

  /**
   * Not a child: bind assigns the root view itself, so this field and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemUploadingPhotos;

  private ItemPhotostoryPhotosDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemPhotostoryPhotosDescriptionHandle,
      @NonNull ImageView itemPhotostoryPhotosDescriptionImage,
      @NonNull EditText itemPhotostoryPhotosDescriptionText,
      @NonNull ConstraintLayout itemUploadingPhotos) {
    this.rootView = rootView;
    this.itemPhotostoryPhotosDescriptionHandle = itemPhotostoryPhotosDescriptionHandle;
    this.itemPhotostoryPhotosDescriptionImage = itemPhotostoryPhotosDescriptionImage;
    this.itemPhotostoryPhotosDescriptionText = itemPhotostoryPhotosDescriptionText;
    this.itemUploadingPhotos = itemUploadingPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotostoryPhotosDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotostoryPhotosDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. addView below runs when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photostory_photos_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotostoryPhotosDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run handle, image, text. For example, with the handle present but the image absent,
    // id is item_photostory_photos_description_image when the break leaves the block, and the text
    // is never searched.
    missingId: {
      id = R.id.item_photostory_photos_description_handle;
      ImageView itemPhotostoryPhotosDescriptionHandle = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotostoryPhotosDescriptionHandle == null) {
        break missingId;
      }

      id = R.id.item_photostory_photos_description_image;
      ImageView itemPhotostoryPhotosDescriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotostoryPhotosDescriptionImage == null) {
        break missingId;
      }

      id = R.id.item_photostory_photos_description_text;
      // EditText is typed precisely, so a view with this id of another class throws
      // ClassCastException here.
      EditText itemPhotostoryPhotosDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotostoryPhotosDescriptionText == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so the same cast is applied twice to one
      // object, and a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout itemUploadingPhotos = (ConstraintLayout) rootView;

      return new ItemPhotostoryPhotosDescriptionBinding((ConstraintLayout) rootView,
          itemPhotostoryPhotosDescriptionHandle, itemPhotostoryPhotosDescriptionImage,
          itemPhotostoryPhotosDescriptionText, itemUploadingPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
