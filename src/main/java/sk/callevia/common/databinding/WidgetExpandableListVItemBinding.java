/*
 * Wraps the two text views of a merge-style list item layout so callers can reach them as typed
 * fields. inflate adds the layout's children straight into the given parent and then binds that
 * parent, so the parent itself becomes the root. bind can also be called on its own for a view
 * that already holds those children. Both lookups must succeed, or bind throws before any binding
 * exists.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.callevia.common.R;

public final class WidgetExpandableListVItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView widgetExpandableListVItemTitle;

  @NonNull
  public final TextView widgetExpandableListVItemValue;

  private WidgetExpandableListVItemBinding(@NonNull View rootView,
      @NonNull TextView widgetExpandableListVItemTitle,
      @NonNull TextView widgetExpandableListVItemValue) {
    this.rootView = rootView;
    this.widgetExpandableListVItemTitle = widgetExpandableListVItemTitle;
    this.widgetExpandableListVItemValue = widgetExpandableListVItemValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is merged into parent, so parent must not be null and is what getRoot later
   * returns; no separate view is created to attach later.
   */
  @NonNull
  public static WidgetExpandableListVItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_expandable_list_v_item, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetExpandableListVItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID searched last, so
    // the code after the block knows which view was missing.
    missingId: {
      id = R.id.widget_expandable_list_v_item_title;
      TextView widgetExpandableListVItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListVItemTitle == null) {
        break missingId;
      }

      id = R.id.widget_expandable_list_v_item_value;
      TextView widgetExpandableListVItemValue = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListVItemValue == null) {
        break missingId;
      }

      return new WidgetExpandableListVItemBinding((View) rootView, widgetExpandableListVItemTitle,
          widgetExpandableListVItemValue);
    }
    // For example, a missing value view leaves id at widget_expandable_list_v_item_value, and the
    // message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
