/*
 * Wraps a phones bottom sheet layout whose root is a NestedScrollView and exposes its one required
 * child, a LinearLayoutCompat list. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing root to bind. Both paths end in bind, which looks up the
 * list by id and then either builds the binding or throws.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

/**
 * A {@link ViewBinding} for the {@code fragment_bottom_sheet_phones_dialog} layout.
 */
public final class FragmentBottomSheetPhonesDialogBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The {@code fragment_bottom_sheet_phones_dialog_list} view
     */
    @NonNull
    public final LinearLayoutCompat fragmentBottomSheetPhonesDialogList;

    private FragmentBottomSheetPhonesDialogBinding(@NonNull final NestedScrollView rootView,
                                                   @NonNull final LinearLayoutCompat fragmentBottomSheetPhonesDialogList) {
        this.rootView = rootView;
        this.fragmentBottomSheetPhonesDialogList = fragmentBottomSheetPhonesDialogList;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetPhonesDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetPhonesDialogBinding inflate(@NonNull final LayoutInflater inflater,
                                                                 @Nullable final ViewGroup parent,
                                                                 final boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attaching is left to the addView below. attachToParent may be true only when parent is
        // non-null.
        final View root = inflater.inflate(R.layout.fragment_bottom_sheet_phones_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetPhonesDialogBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.fragment_bottom_sheet_phones_dialog_list;
            LinearLayoutCompat fragmentBottomSheetPhonesDialogList = ViewBindings.findChildViewById(rootView, id);
            // Succeeds only when the list exists and the root itself is a NestedScrollView. A root
            // of another type makes the cast throw ClassCastException.
            if (fragmentBottomSheetPhonesDialogList != null) {
                return new FragmentBottomSheetPhonesDialogBinding((NestedScrollView) rootView, fragmentBottomSheetPhonesDialogList);
            }
        }
        // Reached only when the lookup returned null. The id is turned into its resource name so
        // the exception names the absent view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
