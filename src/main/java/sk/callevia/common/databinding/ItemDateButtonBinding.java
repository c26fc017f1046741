/*
 * Binds the item_date_button layout, a LinearLayoutCompat holding a day text and a month text, to
 * final public fields. inflate creates the tree and hands it to bind. bind looks up day and then
 * month, and returns a binding only when both exist; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class ItemDateButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dateButtonItemDay;

  @NonNull
  public final TextView dateButtonItemMonth;

  /**
   * Private; bind calls it after both text views are found.
   */
  private ItemDateButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView dateButtonItemDay, @NonNull TextView dateButtonItemMonth) {
    this.rootView = rootView;
    this.dateButtonItemDay = dateButtonItemDay;
    this.dateButtonItemMonth = dateButtonItemMonth;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_date_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // Day is checked before month. If both are missing, only date_button_item_day appears in the
    // message.
    missingId: {
      id = R.id.date_button_item_day;
      TextView dateButtonItemDay = ViewBindings.findChildViewById(rootView, id);
      if (dateButtonItemDay == null) {
        break missingId;
      }

      id = R.id.date_button_item_month;
      TextView dateButtonItemMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateButtonItemMonth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new ItemDateButtonBinding((LinearLayoutCompat) rootView, dateButtonItemDay,
          dateButtonItemMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
