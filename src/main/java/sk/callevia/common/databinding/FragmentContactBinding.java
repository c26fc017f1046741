/*
 * Binds the contact screen layout: a CoordinatorLayout root with a toolbar, name, locality and
 * district text views, a GPS row with its position text, two InfoButtons widgets, a map container
 * and a navigate button. bind looks up the ten children in a fixed order and stops at the first
 * one it cannot find, throwing an exception that names it. Both inflate overloads route through
 * bind, so a binding exists only when the whole set was found.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.InfoButtons;

/**
 * A {@link ViewBinding} for the {@code fragment_contact} layout.
 */
public final class FragmentContactBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView fragmentContactDistrict;

    @NonNull
    public final LinearLayoutCompat fragmentContactGps;

    @NonNull
    public final TextView fragmentContactGpsPosition;

    /**
     * Two InfoButtons instances are kept as separate fields, bound from the
     * fragment_contact_info_buttons and fragment_contact_info_buttons_2 ids.
     */
    @NonNull
    public final InfoButtons fragmentContactInfoButtons;
    @NonNull
    public final InfoButtons fragmentContactInfoButtons2;

    @NonNull
    public final TextView fragmentContactLocality;

    /**
     * Held as a FragmentContainerView. This binding only exposes the container and does not add
     * anything into it.
     */
    @NonNull
    public final FragmentContainerView fragmentContactMap;

    @NonNull
    public final TextView fragmentContactName;

    @NonNull
    public final Button fragmentContactNavigate;

    /**
     * Bound from the plain toolbar id, not from an id with the fragment_contact prefix.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Private: reached only from bind once every view reference is non-null.
     */
    private FragmentContactBinding(@NonNull final CoordinatorLayout rootView,
                                   @NonNull final TextView fragmentContactDistrict,
                                   @NonNull final LinearLayoutCompat fragmentContactGps,
                                   @NonNull final TextView fragmentContactGpsPosition,
                                   @NonNull final InfoButtons fragmentContactInfoButtons,
                                   @NonNull final InfoButtons fragmentContactInfoButtons2,
                                   @NonNull final TextView fragmentContactLocality,
                                   @NonNull final FragmentContainerView fragmentContactMap,
                                   @NonNull final TextView fragmentContactName,
                                   @NonNull final Button fragmentContactNavigate,
                                   @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContactDistrict = fragmentContactDistrict;
        this.fragmentContactGps = fragmentContactGps;
        this.fragmentContactGpsPosition = fragmentContactGpsPosition;
        this.fragmentContactInfoButtons = fragmentContactInfoButtons;
        this.fragmentContactInfoButtons2 = fragmentContactInfoButtons2;
        this.fragmentContactLocality = fragmentContactLocality;
        this.fragmentContactMap = fragmentContactMap;
        this.fragmentContactName = fragmentContactName;
        this.fragmentContactNavigate = fragmentContactNavigate;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent,
                                                 final boolean attachToParent) {
        // The parent only supplies layout params. With attachToParent true it must be non-null for
        // the addView below.
        final View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactBinding bind(@NonNull final View rootView) {
        // Tracks the id under lookup so that the code after the labeled block can report which
        // child was missing.
        int id;
        missingId:
        {
            // Lookups run in declaration order. If the district view is present but the GPS row is
            // not, the block exits with id set to fragment_contact_gps, and the eight later
            // lookups are skipped.
            id = R.id.fragment_contact_district;
            TextView fragmentContactDistrict = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactDistrict == null) {
                break missingId;
            }
            id = R.id.fragment_contact_gps;
            LinearLayoutCompat fragmentContactGps = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactGps == null) {
                break missingId;
            }
            id = R.id.fragment_contact_gps_position;
            TextView fragmentContactGpsPosition = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactGpsPosition == null) {
                break missingId;
            }
            id = R.id.fragment_contact_info_buttons;
            // The generic return type of findChildViewById lets the result be assigned as
            // InfoButtons. If the view under that id is of another type, the assignment throws
            // ClassCastException.
            InfoButtons fragmentContactInfoButtons = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactInfoButtons == null) {
                break missingId;
            }
            id = R.id.fragment_contact_info_buttons_2;
            InfoButtons fragmentContactInfoButtons2 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactInfoButtons2 == null) {
                break missingId;
            }
            id = R.id.fragment_contact_locality;
            TextView fragmentContactLocality = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactLocality == null) {
                break missingId;
            }
            id = R.id.fragment_contact_map;
            FragmentContainerView fragmentContactMap = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactMap == null) {
                break missingId;
            }
            id = R.id.fragment_contact_name;
            TextView fragmentContactName = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactName == null) {
                break missingId;
            }
            id = R.id.fragment_contact_navigate;
            Button fragmentContactNavigate = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContactNavigate == null) {
                break missingId;
            }
            // The toolbar is checked last, so it is reported as missing only when the other nine
            // views were all found.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Built only after all ten lookups succeed. The cast requires the root to be a
            // CoordinatorLayout.
            return new FragmentContactBinding((CoordinatorLayout) rootView, fragmentContactDistrict, fragmentContactGps, fragmentContactGpsPosition,
                    fragmentContactInfoButtons, fragmentContactInfoButtons2, fragmentContactLocality, fragmentContactMap, fragmentContactName,
                    fragmentContactNavigate, toolbar);
        }
        // Reached only through a break. id still holds the failed lookup's id, and its resource
        // name goes into the NullPointerException message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
