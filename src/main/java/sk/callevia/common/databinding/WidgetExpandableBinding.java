/*
 * Binds the widget_expandable layout, whose views are inflated straight into a caller-supplied
 * container, so that container serves as the root. Five children are exposed: caret and icon
 * images, text and title labels, and a title bar LinearLayoutCompat. inflate adds the views to
 * parent and then hands parent to bind. bind can also be called alone on any view that already
 * holds the five ids. The only inflate overload requires a parent.
 */
package sk.callevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.R;

public final class WidgetExpandableBinding implements ViewBinding {
  /**
   * Holds the container passed to bind, typed as plain View since no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView widgetExpandableCaret;

  @NonNull
  public final ImageView widgetExpandableIcon;

  @NonNull
  public final TextView widgetExpandableText;

  @NonNull
  public final TextView widgetExpandableTitle;

  @NonNull
  public final LinearLayoutCompat widgetExpandableTitleBar;

  private WidgetExpandableBinding(@NonNull View rootView, @NonNull ImageView widgetExpandableCaret,
      @NonNull ImageView widgetExpandableIcon, @NonNull TextView widgetExpandableText,
      @NonNull TextView widgetExpandableTitle,
      @NonNull LinearLayoutCompat widgetExpandableTitleBar) {
    this.rootView = rootView;
    this.widgetExpandableCaret = widgetExpandableCaret;
    this.widgetExpandableIcon = widgetExpandableIcon;
    this.widgetExpandableText = widgetExpandableText;
    this.widgetExpandableTitle = widgetExpandableTitle;
    this.widgetExpandableTitleBar = widgetExpandableTitleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime; without this check a null parent would fail later
    // inside the inflater or in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become its
    // descendants; calling this twice on one parent adds a second copy.
    inflater.inflate(R.layout.widget_expandable, parent);
    // Binding parent, not the inflated root, makes parent the view returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static WidgetExpandableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.widget_expandable_caret;
      // Lookups run caret, icon, text, title, title bar; this order decides which id is reported
      // when several are missing.
      ImageView widgetExpandableCaret = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableCaret == null) {
        break missingId;
      }

      id = R.id.widget_expandable_icon;
      ImageView widgetExpandableIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableIcon == null) {
        break missingId;
      }

      id = R.id.widget_expandable_text;
      TextView widgetExpandableText = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableText == null) {
        break missingId;
      }

      id = R.id.widget_expandable_title;
      TextView widgetExpandableTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableTitle == null) {
        break missingId;
      }

      id = R.id.widget_expandable_title_bar;
      LinearLayoutCompat widgetExpandableTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetExpandableTitleBar == null) {
        break missingId;
      }

      // rootView is stored uncast, so any container type holding all five ids can be bound.
      return new WidgetExpandableBinding(rootView, widgetExpandableCaret, widgetExpandableIcon,
          widgetExpandableText, widgetExpandableTitle, widgetExpandableTitleBar);
    }
    // id holds the first failed lookup. For example, if only the title bar is absent, the four
    // earlier lookups succeed and the message names widget_expandable_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
