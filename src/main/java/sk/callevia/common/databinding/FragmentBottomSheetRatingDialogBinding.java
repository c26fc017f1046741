/*
 * Binds the rating bottom sheet layout: a NestedScrollView root holding a title TextView, five
 * FrameLayout rating slots numbered one to five, and a LinearLayoutCompat list. The list is looked
 * up under the phones dialog's list id, the same id the phones dialog binding uses. inflate
 * creates the view tree and hands it to bind, which resolves all seven children in turn. It either
 * returns a binding holding them or throws for the first one it cannot find, so every field is
 * non-null once a binding exists.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

/**
 * A {@link ViewBinding} for the {@code fragment_bottom_sheet_rating_dialog} layout.
 */
public final class FragmentBottomSheetRatingDialogBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found under the fragment_bottom_sheet_phones_dialog_list id rather than a rating-specific
     * one, so the rating layout must contain a view with that id.
     */
    @NonNull
    public final LinearLayoutCompat fragmentBottomSheetPhonesDialogList;

    /**
     * The five rating slots are separate fields, one for each id from rating_1 to rating_5. Code
     * that wants them as a sequence must gather them itself.
     */
    @NonNull
    public final FrameLayout fragmentBottomSheetRatingDialogRating1;
    @NonNull
    public final FrameLayout fragmentBottomSheetRatingDialogRating2;
    @NonNull
    public final FrameLayout fragmentBottomSheetRatingDialogRating3;
    @NonNull
    public final FrameLayout fragmentBottomSheetRatingDialogRating4;
    @NonNull
    public final FrameLayout fragmentBottomSheetRatingDialogRating5;

    @NonNull
    public final TextView fragmentBottomSheetRatingDialogTitle;

    /**
     * Private: instances come only from bind, which has already checked every argument for null.
     */
    private FragmentBottomSheetRatingDialogBinding(@NonNull final NestedScrollView rootView,
                                                   @NonNull final LinearLayoutCompat fragmentBottomSheetPhonesDialogList,
                                                   @NonNull final FrameLayout fragmentBottomSheetRatingDialogRating1,
                                                   @NonNull final FrameLayout fragmentBottomSheetRatingDialogRating2,
                                                   @NonNull final FrameLayout fragmentBottomSheetRatingDialogRating3,
                                                   @NonNull final FrameLayout fragmentBottomSheetRatingDialogRating4,
                                                   @NonNull final FrameLayout fragmentBottomSheetRatingDialogRating5,
                                                   @NonNull final TextView fragmentBottomSheetRatingDialogTitle) {
        this.rootView = rootView;
        this.fragmentBottomSheetPhonesDialogList = fragmentBottomSheetPhonesDialogList;
        this.fragmentBottomSheetRatingDialogRating1 = fragmentBottomSheetRatingDialogRating1;
        this.fragmentBottomSheetRatingDialogRating2 = fragmentBottomSheetRatingDialogRating2;
        this.fragmentBottomSheetRatingDialogRating3 = fragmentBottomSheetRatingDialogRating3;
        this.fragmentBottomSheetRatingDialogRating4 = fragmentBottomSheetRatingDialogRating4;
        this.fragmentBottomSheetRatingDialogRating5 = fragmentBottomSheetRatingDialogRating5;
        this.fragmentBottomSheetRatingDialogTitle = fragmentBottomSheetRatingDialogTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetRatingDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetRatingDialogBinding inflate(@NonNull final LayoutInflater inflater,
                                                                 @Nullable final ViewGroup parent,
                                                                 final boolean attachToParent) {
        // Inflated unattached, with the parent used only for layout params. When attachToParent is
        // true, parent must be non-null for the addView below.
        final View root = inflater.inflate(R.layout.fragment_bottom_sheet_rating_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetRatingDialogBinding bind(@NonNull final View rootView) {
        // id always holds the id being checked, so after a break it names the child that was
        // missing.
        int id;
        // Each failed lookup breaks out of this block, which skips the return and falls through to
        // the exception below. Checks run in a fixed order, so only the first missing child is
        // reported.
        missingId:
        {
            id = R.id.fragment_bottom_sheet_phones_dialog_list;
            LinearLayoutCompat fragmentBottomSheetPhonesDialogList = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBottomSheetPhonesDialogList == null) {
                break missingId;
            }
            // For example, if the list is present but rating_1 and rating_3 are both absent, the
            // break happens here with id set to rating_1, and the rating_3 lookup never runs.
            id = R.id.fragment_bottom_sheet_rating_dialog_rating_1;
            FrameLayout fragmentBottomSheetRatingDialogRating1 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBottomSheetRatingDialogRating1 == null) {
                break missingId;
            }
            id = R.id.fragment_bottom_sheet_rating_dialog_rating_2;
            FrameLayout fragmentBottomSheetRatingDialogRating2 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBottomSheetRatingDialogRating2 == null) {
                break missingId;
            }
            id = R.id.fragment_bottom_sheet_rating_dialog_rating_3;
            FrameLayout fragmentBottomSheetRatingDialogRating3 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBottomSheetRatingDialogRating3 == null) {
                break missingId;
            }
            id = R.id.fragment_bottom_sheet_rating_dialog_rating_4;
            FrameLayout fragmentBottomSheetRatingDialogRating4 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBottomSheetRatingDialogRating4 == null) {
                break missingId;
            }
            id = R.id.fragment_bottom_sheet_rating_dialog_rating_5;
            FrameLayout fragmentBottomSheetRatingDialogRating5 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBottomSheetRatingDialogRating5 == null) {
                break missingId;
            }
            // The title is the last lookup, so a missing title is reported only when the list and
            // all five slots were found.
            id = R.id.fragment_bottom_sheet_rating_dialog_title;
            TextView fragmentBottomSheetRatingDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBottomSheetRatingDialogTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root cast throws
            // ClassCastException if the root is not a NestedScrollView.
            return new FragmentBottomSheetRatingDialogBinding((NestedScrollView) rootView, fragmentBottomSheetPhonesDialogList,
                    fragmentBottomSheetRatingDialogRating1, fragmentBottomSheetRatingDialogRating2, fragmentBottomSheetRatingDialogRating3,
                    fragmentBottomSheetRatingDialogRating4, fragmentBottomSheetRatingDialogRating5, fragmentBottomSheetRatingDialogTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
