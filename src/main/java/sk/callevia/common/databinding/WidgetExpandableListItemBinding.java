/*
 * Binds the widget_expandable_list_item layout, inflating it directly into a caller-supplied
 * parent that then serves as the root. It exposes a check image and title and value labels.
 * inflate attaches the views to parent and calls bind on parent. bind finds the three children by
 * id and throws with the resource name of the first missing one.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetExpandableListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView widgetExpandableListItemCheck;

  @NonNull
  public final TextView widgetExpandableListItemTitle;

  @NonNull
  public final TextView widgetExpandableListItemValue;

  private WidgetExpandableListItemBinding(@NonNull View rootView,
      @NonNull ImageView widgetExpandableListItemCheck,
      @NonNull TextView widgetExpandableListItemTitle,
      @NonNull TextView widgetExpandableListItemValue) {
    this.rootView = rootView;
    this.widgetExpandableListItemCheck = widgetExpandableListItemCheck;
    this.widgetExpandableListItemTitle = widgetExpandableListItemTitle;
    this.widgetExpandableListItemValue = widgetExpandableListItemValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExpandableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime; a null parent is rejected here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent to the two-argument inflate attaches the new views to it. Repeated calls on
    // the same parent therefore add more copies.
    inflater.inflate(R.layout.widget_expandable_list_item, parent);
    // parent, not a freshly inflated root, becomes the root of the binding.
    return bind(parent);
  }

  @NonNull
  public static WidgetExpandableListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.widget_expandable_list_item_check;
      // Lookups run check, title, value; this order decides which id is reported when several are
      // absent.
      ImageView widgetExpandableListItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListItemCheck == null) {
        break missingId;
      }

      id = R.id.widget_expandable_list_item_title;
      TextView widgetExpandableListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListItemTitle == null) {
        break missingId;
      }

      id = R.id.widget_expandable_list_item_value;
      TextView widgetExpandableListItemValue = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableListItemValue == null) {
        break missingId;
      }

      // rootView is kept without a cast, so any container holding the three ids can be bound.
      return new WidgetExpandableListItemBinding(rootView, widgetExpandableListItemCheck,
          widgetExpandableListItemTitle, widgetExpandableListItemValue);
    }
    // id is the failed lookup. For example, if only the value view is missing, check and title
    // succeed and the message names widget_expandable_list_item_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
