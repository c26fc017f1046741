/*
 * Binds the photo data step of photostory creation: a ConstraintLayout root holding a continue
 * Button and a RecyclerView of photos. inflate creates the tree and passes it to bind, which finds
 * both children. bind then returns a binding or throws an exception naming the first child it
 * could not find.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

/**
 * A {@link ViewBinding} for the {@code fragment_create_photostory_photo_data} layout.
 */
public final class FragmentCreatePhotostoryPhotoDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button fragmentCreatePhotostoryPhotoDataContinue;

    /**
     * A plain RecyclerView here, unlike the GridRecyclerView in the main data binding. The binding
     * only holds the reference.
     */
    @NonNull
    public final RecyclerView fragmentCreatePhotostoryPhotoDataPhotos;

    /**
     * Private: reached only from bind after both children were found.
     */
    private FragmentCreatePhotostoryPhotoDataBinding(@NonNull final ConstraintLayout rootView,
                                                     @NonNull final Button fragmentCreatePhotostoryPhotoDataContinue,
                                                     @NonNull final RecyclerView fragmentCreatePhotostoryPhotoDataPhotos) {
        this.rootView = rootView;
        this.fragmentCreatePhotostoryPhotoDataContinue = fragmentCreatePhotostoryPhotoDataContinue;
        this.fragmentCreatePhotostoryPhotoDataPhotos = fragmentCreatePhotostoryPhotoDataPhotos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatePhotostoryPhotoDataBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreatePhotostoryPhotoDataBinding inflate(@NonNull final LayoutInflater inflater,
                                                                   @Nullable final ViewGroup parent,
                                                                   final boolean attachToParent) {
        // The parent supplies layout params only. With attachToParent true, it must be non-null
        // for addView.
        final View root = inflater.inflate(R.layout.fragment_create_photostory_photo_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreatePhotostoryPhotoDataBinding bind(@NonNull final View rootView) {
        // id records the lookup in progress and is read by the failure path after the labeled
        // block.
        int id;
        missingId:
        {
            // The continue button is checked first, so when both children are absent the exception
            // names fragment_create_photostory_photo_data_continue.
            id = R.id.fragment_create_photostory_photo_data_continue;
            Button fragmentCreatePhotostoryPhotoDataContinue = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryPhotoDataContinue == null) {
                break missingId;
            }
            id = R.id.fragment_create_photostory_photo_data_photos;
            RecyclerView fragmentCreatePhotostoryPhotoDataPhotos = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCreatePhotostoryPhotoDataPhotos == null) {
                break missingId;
            }

            // Reached only when both views were found. The root must be a ConstraintLayout for the
            // cast to succeed.
            return new FragmentCreatePhotostoryPhotoDataBinding((ConstraintLayout) rootView, fragmentCreatePhotostoryPhotoDataContinue, fragmentCreatePhotostoryPhotoDataPhotos);
        }
        // Resolves the failed id to its resource name for the NullPointerException message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
