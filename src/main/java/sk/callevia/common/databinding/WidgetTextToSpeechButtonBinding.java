/*
 * Binds the text-to-speech button layout, rooted in a LinearLayoutCompat, to a typed reference for
 * its single required ImageView. The inflate overloads create the layout and pass its root to
 * bind; bind looks up the image and either returns a binding holding root and image, or throws
 * NullPointerException naming the missing id.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetTextToSpeechButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView widgetTextToSpeechButtonImage;

  private WidgetTextToSpeechButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView widgetTextToSpeechButtonImage) {
    this.rootView = rootView;
    this.widgetTextToSpeechButtonImage = widgetTextToSpeechButtonImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextToSpeechButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextToSpeechButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent; attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.widget_text_to_speech_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextToSpeechButtonBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the exception below can name only widget_text_to_speech_button_image.
    missingId: {
      id = R.id.widget_text_to_speech_button_image;
      ImageView widgetTextToSpeechButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetTextToSpeechButtonImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException.
      return new WidgetTextToSpeechButtonBinding((LinearLayoutCompat) rootView,
          widgetTextToSpeechButtonImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
