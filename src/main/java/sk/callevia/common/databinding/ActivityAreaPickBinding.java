/*
 * Holds typed references to the four views of the area-pick layout so callers need no repeated id
 * lookups. Both inflate overloads inflate the layout and pass its root to bind, which finds the
 * empty-state text, list, loader and toolbar by id and stores them in final fields. If any view is
 * absent, bind throws rather than return a partial binding. getRoot returns the CoordinatorLayout
 * that contains them all.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;

public final class ActivityAreaPickBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView activityAreaPickEmpty;

    @NonNull
    public final RecyclerView activityAreaPickList;

    @NonNull
    public final ScreenLoadingProgressBar activityAreaPickLoader;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so that instances come only from bind, which has already confirmed that every
     * argument is non-null.
     */
    private ActivityAreaPickBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull TextView activityAreaPickEmpty,
                                    @NonNull RecyclerView activityAreaPickList,
                                    @NonNull ScreenLoadingProgressBar activityAreaPickLoader,
                                    @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.activityAreaPickEmpty = activityAreaPickEmpty;
        this.activityAreaPickList = activityAreaPickList;
        this.activityAreaPickLoader = activityAreaPickLoader;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAreaPickBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAreaPickBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent. The parent still supplies layout params, and addView attaches the root
        // only when the caller asks.
        View root = inflater.inflate(R.layout.activity_area_pick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAreaPickBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the view that was not
        // found. Lookups run in field order, so only the first missing view is reported: if both
        // the list and the toolbar are absent, the message names the list id.
        missingId:
        {
            id = R.id.activity_area_pick_empty;
            TextView activityAreaPickEmpty = ViewBindings.findChildViewById(rootView, id);
            if (activityAreaPickEmpty == null) {
                break missingId;
            }

            id = R.id.activity_area_pick_list;
            RecyclerView activityAreaPickList = ViewBindings.findChildViewById(rootView, id);
            if (activityAreaPickList == null) {
                break missingId;
            }

            id = R.id.activity_area_pick_loader;
            ScreenLoadingProgressBar activityAreaPickLoader = ViewBindings.findChildViewById(rootView, id);
            if (activityAreaPickLoader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new ActivityAreaPickBinding((CoordinatorLayout) rootView, activityAreaPickEmpty,
                    activityAreaPickList, activityAreaPickLoader, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
