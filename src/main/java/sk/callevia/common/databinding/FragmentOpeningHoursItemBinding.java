/*
 * Binds the six child views of the fragment_opening_hours_item layout, a LinearLayoutCompat with
 * day, month, description, two hour and separator views, to final public fields. inflate creates
 * the tree and passes it to bind. bind checks the ids in a fixed order and either builds a binding
 * whose fields are all non-null or throws for the first id it cannot find, so a partly filled
 * binding never exists. Callers read the fields directly; the class keeps no other state.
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

public final class FragmentOpeningHoursItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView fragmentOpeningHoursItemDay;

  @NonNull
  public final TextView fragmentOpeningHoursItemDescription;

  @NonNull
  public final TextView fragmentOpeningHoursItemHour1;

  @NonNull
  public final TextView fragmentOpeningHoursItemHour2;

  @NonNull
  public final TextView fragmentOpeningHoursItemMonth;

  /**
   * Typed only as View, so the lookup accepts a view of any class that carries this id.
   */
  @NonNull
  public final View fragmentOpeningHoursItemSeparator;

  /**
   * Private; bind calls it only after all six lookups succeed.
   */
  private FragmentOpeningHoursItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView fragmentOpeningHoursItemDay,
      @NonNull TextView fragmentOpeningHoursItemDescription,
      @NonNull TextView fragmentOpeningHoursItemHour1,
      @NonNull TextView fragmentOpeningHoursItemHour2,
      @NonNull TextView fragmentOpeningHoursItemMonth,
      @NonNull View fragmentOpeningHoursItemSeparator) {
    this.rootView = rootView;
    this.fragmentOpeningHoursItemDay = fragmentOpeningHoursItemDay;
    this.fragmentOpeningHoursItemDescription = fragmentOpeningHoursItemDescription;
    this.fragmentOpeningHoursItemHour1 = fragmentOpeningHoursItemHour1;
    this.fragmentOpeningHoursItemHour2 = fragmentOpeningHoursItemHour2;
    this.fragmentOpeningHoursItemMonth = fragmentOpeningHoursItemMonth;
    this.fragmentOpeningHoursItemSeparator = fragmentOpeningHoursItemSeparator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningHoursItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent is used only for layout parameters.
    // The root is added by hand below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_opening_hours_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningHoursItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // The lookups run day, description, hour1, hour2, month, separator. Only the first missing one
    // is reported: if both hour1 and month are absent, the break happens with id set to hour1's
    // id.
    missingId: {
      id = R.id.fragment_opening_hours_item_day;
      TextView fragmentOpeningHoursItemDay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpeningHoursItemDay == null) {
        break missingId;
      }

      id = R.id.fragment_opening_hours_item_description;
      TextView fragmentOpeningHoursItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpeningHoursItemDescription == null) {
        break missingId;
      }

      id = R.id.fragment_opening_hours_item_hour1;
      TextView fragmentOpeningHoursItemHour1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpeningHoursItemHour1 == null) {
        break missingId;
      }

      id = R.id.fragment_opening_hours_item_hour2;
      TextView fragmentOpeningHoursItemHour2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpeningHoursItemHour2 == null) {
        break missingId;
      }

      id = R.id.fragment_opening_hours_item_month;
      TextView fragmentOpeningHoursItemMonth = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpeningHoursItemMonth == null) {
        break missingId;
      }

      id = R.id.fragment_opening_hours_item_separator;
      View fragmentOpeningHoursItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOpeningHoursItemSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new FragmentOpeningHoursItemBinding((LinearLayoutCompat) rootView,
          fragmentOpeningHoursItemDay, fragmentOpeningHoursItemDescription,
          fragmentOpeningHoursItemHour1, fragmentOpeningHoursItemHour2, fragmentOpeningHoursItemMonth,
          fragmentOpeningHoursItemSeparator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
