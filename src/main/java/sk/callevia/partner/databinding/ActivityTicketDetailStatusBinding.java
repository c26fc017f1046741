/*
 * Holds typed references to the five text views of the ticket status layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads inflate R.layout.activity_ticket_detail_status and
 * hand the result to bind. bind looks up each text view by ID in a fixed order and throws
 * NullPointerException naming the first ID it cannot find. A binding that is returned therefore
 * always has every field set.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.partner.R;

public final class ActivityTicketDetailStatusBinding implements ViewBinding {
  /**
   * The root view that bind received, returned by getRoot as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView activityTicketDetailStatusCheckedCount;

  @NonNull
  public final TextView activityTicketDetailStatusDescription;

  @NonNull
  public final TextView activityTicketDetailStatusPrice;

  @NonNull
  public final TextView activityTicketDetailStatusSoldCount;

  @NonNull
  public final TextView activityTicketDetailStatusType;

  private ActivityTicketDetailStatusBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView activityTicketDetailStatusCheckedCount,
      @NonNull TextView activityTicketDetailStatusDescription,
      @NonNull TextView activityTicketDetailStatusPrice,
      @NonNull TextView activityTicketDetailStatusSoldCount,
      @NonNull TextView activityTicketDetailStatusType) {
    this.rootView = rootView;
    this.activityTicketDetailStatusCheckedCount = activityTicketDetailStatusCheckedCount;
    this.activityTicketDetailStatusDescription = activityTicketDetailStatusDescription;
    this.activityTicketDetailStatusPrice = activityTicketDetailStatusPrice;
    this.activityTicketDetailStatusSoldCount = activityTicketDetailStatusSoldCount;
    this.activityTicketDetailStatusType = activityTicketDetailStatusType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * Inflation itself never attaches, so root stays the inflated view and not parent.
   */
  @NonNull
  public static ActivityTicketDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ticket_detail_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last ID looked up, so the message after this block names the first missing
    // view. If both description and type are absent, only description is reported.
    missingId: {
      id = R.id.activity_ticket_detail_status_checked_count;
      TextView activityTicketDetailStatusCheckedCount = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailStatusCheckedCount == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_status_description;
      TextView activityTicketDetailStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailStatusDescription == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_status_price;
      TextView activityTicketDetailStatusPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailStatusPrice == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_status_sold_count;
      TextView activityTicketDetailStatusSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailStatusSoldCount == null) {
        break missingId;
      }

      id = R.id.activity_ticket_detail_status_type;
      TextView activityTicketDetailStatusType = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDetailStatusType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat. It runs only
      // after all five lookups have succeeded.
      return new ActivityTicketDetailStatusBinding((LinearLayoutCompat) rootView,
          activityTicketDetailStatusCheckedCount, activityTicketDetailStatusDescription,
          activityTicketDetailStatusPrice, activityTicketDetailStatusSoldCount,
          activityTicketDetailStatusType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
