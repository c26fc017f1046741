/*
 * Binds the fragment_single_edit_text_dialog layout, a FrameLayout holding one EditText, to a
 * typed object. inflate builds the tree and passes it to bind. bind returns a binding only when
 * the input view is found and otherwise throws a NullPointerException naming that id.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class FragmentSingleEditTextDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText dialogFragmentSingleEditTextInput;

  /**
   * Private; bind calls it only once the input view has been found.
   */
  private FragmentSingleEditTextDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText dialogFragmentSingleEditTextInput) {
    this.rootView = rootView;
    this.dialogFragmentSingleEditTextInput = dialogFragmentSingleEditTextInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleEditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. Attaching is done by hand below, so a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_single_edit_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleEditTextDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.dialog_fragment_single_edit_text_input;
      EditText dialogFragmentSingleEditTextInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentSingleEditTextInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentSingleEditTextDialogBinding((FrameLayout) rootView,
          dialogFragmentSingleEditTextInput);
    }
    // With a single lookup, id here can only be the input's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
