/*
 * Binds a layout whose root is itself a TextView, so there are no child lookups: inflate creates
 * the view and optionally attaches it to a parent, and bind wraps the given root.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sk.callevia.common.R;

/**
 * A {@link ViewBinding} for the {@code fragment_bottom_sheet_phones_dialog_item} layout.
 */
public final class FragmentBottomSheetPhonesDialogItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FragmentBottomSheetPhonesDialogItemBinding(@NonNull final TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetPhonesDialogItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetPhonesDialogItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                                     @Nullable final ViewGroup parent,
                                                                     final boolean attachToParent) {
        // The parent only supplies layout params here. Attachment, when asked for, happens through
        // addView, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_bottom_sheet_phones_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetPhonesDialogItemBinding bind(@NonNull final View rootView) {
        // With no children to look up, the only check is that a root was given. A null root throws
        // NullPointerException with the message rootView, and a root that is not a TextView makes
        // the cast throw ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new FragmentBottomSheetPhonesDialogItemBinding((TextView) rootView);
    }
}
