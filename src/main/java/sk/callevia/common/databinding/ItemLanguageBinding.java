/*
 * Binds the item_language layout: a LinearLayoutCompat root holding a check ImageView and a name
 * TextView. inflate creates the row and passes it to bind. bind finds both children by id and
 * builds the binding only when each is present; otherwise it reports the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView itemLanguageCheck;

  @NonNull
  public final TextView itemLanguageName;

  private ItemLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView itemLanguageCheck, @NonNull TextView itemLanguageName) {
    this.rootView = rootView;
    this.itemLanguageCheck = itemLanguageCheck;
    this.itemLanguageName = itemLanguageName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the parent only shapes layout params. addView below does
    // the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was not found. For example, a layout lacking item_language_name passes
    // the check lookup, and the message then names item_language_name.
    missingId: {
      id = R.id.item_language_check;
      ImageView itemLanguageCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageCheck == null) {
        break missingId;
      }

      id = R.id.item_language_name;
      TextView itemLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageName == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayoutCompat) rootView, itemLanguageCheck,
          itemLanguageName);
    }
    // getResourceName gives the full package:type/entry name, so the exception text identifies the
    // exact view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
