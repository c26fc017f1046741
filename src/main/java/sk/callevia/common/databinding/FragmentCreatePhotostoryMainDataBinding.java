/*
 * Binds the main data step of photostory creation: a ConstraintLayout root with name and location
 * text fields, a season Spinner, a NavButton for the place, a GridRecyclerView for photos with a
 * FrameLayout divider, and add photos and continue buttons. Instances are created only through
 * bind, which both inflate overloads call after inflating. bind resolves the eight children in
 * order and throws on the first absent one, so callers can use every field without null checks.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.GridRecyclerView;
import sk.callevia.common.ui.widget.NavButton;

/**
 * A {@link ViewBinding} for the {@code fragment_create_photostory_main_data} layout.
 */
public final class FragmentCreatePhotostoryMainDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Two buttons are bound: this one from the add_photos id, and the continue button from the
     * continue id.
     */
    @NonNull
    public final Button fragmentCreatePhotostoryMainDataAddPhotos;

    @NonNull
    public final Button fragmentCreatePhotostoryMainDataContinue;

    /**
     * Name and location are both EditText fields. The binding gives access to the views and does
     * not read or check their text.
     */
    @NonNull
    public final EditText fragmentCreatePhotostoryMainDataLocation;

    @NonNull
    public final EditText fragmentCreatePhotostoryMainDataName;

    /**
     * Typed as the project's GridRecyclerView. The view under the photos id must be of that class,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final GridRecyclerView fragmentCreatePhotostoryMainDataPhotos;

    /**
     * The divider is looked up like any other child, so removing it from the layout makes bind
     * throw even if nothing else uses it.
     */
    @NonNull
    public final FrameLayout fragmentCreatePhotostoryMainDataPhotosDivider;

    @NonNull
    public final NavButton fragmentCreatePhotostoryMainDataPlace;

    /**
     * The season Spinner is the last lookup in bind, so its absence is reported only when the
     * other seven views were found.
     */
    @NonNull
    public final Spinner fragmentCreatePhotostoryMainDataSeason;

    /**
     * Private: reached only from bind, with all eight views already found.
     */
    private FragmentCreatePhotostoryMainDataBinding(@NonNull final ConstraintLayout rootView,
                                                    @NonNull final Button fragmentCreatePhotostoryMainDataAddPhotos,
                                                    @NonNull final Button fragmentCreatePhotostoryMainDataContinue,
                                                    @NonNull final EditText fragmentCreatePhotostoryMainDataLocation,
                                                    @NonNull final EditText fragmentCreatePhotostoryMainDataName,
                                                    @NonNull final GridRecyclerView fragmentCreatePhotostoryMainDataPhotos,
                                                    @NonNull final FrameLayout fragmentCreatePhotostoryMainDataPhotosDivider,
                                                    @NonNull final NavButton fragmentCreatePhotostoryMainDataPlace,
                                                    @NonNull final Spinner fragmentCreatePhotostoryMainDataSeason) {
        this.rootView = rootView;
        this.fragmentCreatePhotostoryMainDataAddPhotos = fragmentCreatePhotostoryMainDataAddPhotos;
        this.fragmentCreatePhotostoryMainDataContinue = fragmentCreatePhotostoryMainDataContinue;
        this.fragmentCreatePhotostoryMainDataLocation = fragmentCreatePhotostoryMainDataLocation;
        this.fragmentCreatePhotostoryMainDataName = fragmentCreatePhotostoryMainDataName;
        this.fragmentCreatePhotostoryMainDataPhotos = fragmentCreatePhotostoryMainDataPhotos;
        this.fragmentCreatePhotostoryMainDataPhotosDivider = fragmentCreatePhotostoryMainDataPhotosDivider;
        this.fragmentCreatePhotostoryMainDataPlace = fragmentCreatePhotostoryMainDataPlace;
        this.fragmentCreatePhotostoryMainDataSeason = fragmentCreatePhotostoryMainDataSeason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatePhotostoryMainDataBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreatePhotostoryMainDataBinding inflate(@NonNull final LayoutInflater inflater,
                                                                  @Nullable final ViewGroup parent,
                                                                  final boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true, parent must be
        // non-null for addView.
        final View root = inflater.inflate(R.layout.fragment_create_photostory_main_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreatePhotostoryMainDataBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress so the failure path can name the missing view.
        int id;
        missingId:
        {
            // Each lookup stores its id first and breaks out of the block on null, which skips the
            // constructor call.
            id = R.id.fragment_create_photostory_main_data_add_photos;
            Button fragmentCreatePhotostoryMainDataAddPhotos = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryMainDataAddPhotos == null) {
                break missingId;
            }
            id = R.id.fragment_create_photostory_main_data_continue;
            Button fragmentCreatePhotostoryMainDataContinue = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryMainDataContinue == null) {
                break missingId;
            }
            id = R.id.fragment_create_photostory_main_data_location;
            EditText fragmentCreatePhotostoryMainDataLocation = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryMainDataLocation == null) {
                break missingId;
            }
            id = R.id.fragment_create_photostory_main_data_name;
            EditText fragmentCreatePhotostoryMainDataName = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryMainDataName == null) {
                break missingId;
            }
            // Example: with add_photos, continue, location and name present but the photos grid
            // absent, the break here leaves id equal to
            // fragment_create_photostory_main_data_photos. The divider, place and season lookups
            // never run.
            id = R.id.fragment_create_photostory_main_data_photos;
            GridRecyclerView fragmentCreatePhotostoryMainDataPhotos = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryMainDataPhotos == null) {
                break missingId;
            }
            id = R.id.fragment_create_photostory_main_data_photos_divider;
            FrameLayout fragmentCreatePhotostoryMainDataPhotosDivider = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryMainDataPhotosDivider == null) {
                break missingId;
            }
            id = R.id.fragment_create_photostory_main_data_place;
            NavButton fragmentCreatePhotostoryMainDataPlace = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryMainDataPlace == null) {
                break missingId;
            }
            id = R.id.fragment_create_photostory_main_data_season;
            Spinner fragmentCreatePhotostoryMainDataSeason = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryMainDataSeason == null) {
                break missingId;
            }

            // Runs only when all eight lookups returned views. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new FragmentCreatePhotostoryMainDataBinding((ConstraintLayout) rootView, fragmentCreatePhotostoryMainDataAddPhotos, fragmentCreatePhotostoryMainDataContinue, fragmentCreatePhotostoryMainDataLocation, fragmentCreatePhotostoryMainDataName, fragmentCreatePhotostoryMainDataPhotos, fragmentCreatePhotostoryMainDataPhotosDivider, fragmentCreatePhotostoryMainDataPlace, fragmentCreatePhotostoryMainDataSeason);
        }
        // Only the first missing id is reported, because the labeled block is left at the first
        // failed lookup.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
