/*
 * Binds the ticket events layout, whose CoordinatorLayout root holds a RecyclerView list, a
 * loading indicator, a message text and a toolbar. Instances come only from bind, called directly
 * or through either inflate overload. bind throws NullPointerException naming the first ID it
 * cannot find, so every field is non-null once an instance exists.
 */
package sk.callevia.partner.databinding;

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

import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;
import sk.callevia.partner.R;

public final class ActivityTicketEventsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView activityTicketEventsList;

  @NonNull
  public final ScreenLoadingProgressBar activityTicketEventsLoader;

  @NonNull
  public final TextView activityTicketEventsMessage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTicketEventsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView activityTicketEventsList,
      @NonNull ScreenLoadingProgressBar activityTicketEventsLoader,
      @NonNull TextView activityTicketEventsMessage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityTicketEventsList = activityTicketEventsList;
    this.activityTicketEventsLoader = activityTicketEventsLoader;
    this.activityTicketEventsMessage = activityTicketEventsMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout's root gets no layout params from a parent. Use the
   * three-argument form to have a parent supply them.
   */
  @NonNull
  public static ActivityTicketEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view. Attaching to parent is done afterwards, only
    // when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketEventsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which ID the error names: list, loader, message, then toolbar. If both
    // the loader and the toolbar are missing, the error reports the loader.
    missingId: {
      id = R.id.activity_ticket_events_list;
      RecyclerView activityTicketEventsList = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketEventsList == null) {
        break missingId;
      }

      id = R.id.activity_ticket_events_loader;
      ScreenLoadingProgressBar activityTicketEventsLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketEventsLoader == null) {
        break missingId;
      }

      id = R.id.activity_ticket_events_message;
      TextView activityTicketEventsMessage = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketEventsMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTicketEventsBinding((CoordinatorLayout) rootView, activityTicketEventsList,
          activityTicketEventsLoader, activityTicketEventsMessage, toolbar);
    }
    // Reached only through a break. id still holds the ID of the failed lookup, which is turned
    // here into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
