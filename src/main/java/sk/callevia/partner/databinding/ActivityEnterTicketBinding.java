/*
 * Wraps the inflated enter-ticket layout in a holder with typed fields for its coordinator root,
 * error text, find button, loader, text input and toolbar. Both inflate overloads inflate the
 * layout and pass the tree to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up each child by id and builds the holder only when every one is present. The fields are
 * final and set once in the private constructor, so the holder reflects the view tree as it was at
 * bind time.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.ui.widget.ScreenLoadingProgressBar;
import sk.callevia.partner.R;

public final class ActivityEnterTicketBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView: bind casts the root itself instead of looking up a
   * child for this field.
   */
  @NonNull
  public final CoordinatorLayout activityEnterTicketCoordinator;

  @NonNull
  public final TextView activityEnterTicketError;

  @NonNull
  public final Button activityEnterTicketFind;

  @NonNull
  public final ScreenLoadingProgressBar activityEnterTicketLoader;

  @NonNull
  public final EditText activityEnterTicketText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEnterTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityEnterTicketCoordinator,
      @NonNull TextView activityEnterTicketError, @NonNull Button activityEnterTicketFind,
      @NonNull ScreenLoadingProgressBar activityEnterTicketLoader,
      @NonNull EditText activityEnterTicketText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityEnterTicketCoordinator = activityEnterTicketCoordinator;
    this.activityEnterTicketError = activityEnterTicketError;
    this.activityEnterTicketFind = activityEnterTicketFind;
    this.activityEnterTicketLoader = activityEnterTicketLoader;
    this.activityEnterTicketText = activityEnterTicketText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_enter_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as the coordinator field, so a root of another type throws
      // ClassCastException here, before any lookup runs.
      CoordinatorLayout activityEnterTicketCoordinator = (CoordinatorLayout) rootView;

      id = R.id.activity_enter_ticket_error;
      TextView activityEnterTicketError = ViewBindings.findChildViewById(rootView, id);
      if (activityEnterTicketError == null) {
        break missingId;
      }

      id = R.id.activity_enter_ticket_find;
      Button activityEnterTicketFind = ViewBindings.findChildViewById(rootView, id);
      if (activityEnterTicketFind == null) {
        break missingId;
      }

      id = R.id.activity_enter_ticket_loader;
      ScreenLoadingProgressBar activityEnterTicketLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityEnterTicketLoader == null) {
        break missingId;
      }

      id = R.id.activity_enter_ticket_text;
      EditText activityEnterTicketText = ViewBindings.findChildViewById(rootView, id);
      if (activityEnterTicketText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEnterTicketBinding((CoordinatorLayout) rootView,
          activityEnterTicketCoordinator, activityEnterTicketError, activityEnterTicketFind,
          activityEnterTicketLoader, activityEnterTicketText, toolbar);
    }
    // id still holds the lookup that failed. For example, if the find button is absent, the block
    // stops at activity_enter_ticket_find, that name goes into the message, and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
