/*
 * Holds typed references to the login screen's views: the button row, the email and password
 * fields with their error texts, the login button, the logo and the progress indicator. inflate
 * creates the layout tree and passes it to bind, which can also be called directly on a tree
 * inflated elsewhere. bind resolves the eight children by id in a fixed order and builds the
 * holder only once all of them are found. The root is exposed only through getRoot, typed as a
 * ScrollView.
 */
package sk.callevia.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.callevia.common.ui.widget.EditText;
import sk.callevia.partner.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayoutCompat activityLoginButtons;

  /**
   * This is the EditText from sk.callevia.common.ui.widget, not android.widget.EditText. A layout
   * that puts a plain platform EditText under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText activityLoginEmail;

  @NonNull
  public final TextView activityLoginEmailError;

  @NonNull
  public final Button activityLoginLogin;

  @NonNull
  public final ImageView activityLoginLogoImage;

  @NonNull
  public final EditText activityLoginPassword;

  @NonNull
  public final TextView activityLoginPasswordError;

  @NonNull
  public final ProgressBar activityLoginProgress;

  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayoutCompat activityLoginButtons, @NonNull EditText activityLoginEmail,
      @NonNull TextView activityLoginEmailError, @NonNull Button activityLoginLogin,
      @NonNull ImageView activityLoginLogoImage, @NonNull EditText activityLoginPassword,
      @NonNull TextView activityLoginPasswordError, @NonNull ProgressBar activityLoginProgress) {
    this.rootView = rootView;
    this.activityLoginButtons = activityLoginButtons;
    this.activityLoginEmail = activityLoginEmail;
    this.activityLoginEmailError = activityLoginEmailError;
    this.activityLoginLogin = activityLoginLogin;
    this.activityLoginLogoImage = activityLoginLogoImage;
    this.activityLoginPassword = activityLoginPassword;
    this.activityLoginPasswordError = activityLoginPasswordError;
    this.activityLoginProgress = activityLoginProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to supply layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. It is attached by addView only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null leaves the block, so the error names only that id
    // even if later views are also missing.
    missingId: {
      id = R.id.activity_login_buttons;
      LinearLayoutCompat activityLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginButtons == null) {
        break missingId;
      }

      id = R.id.activity_login_email;
      EditText activityLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginEmail == null) {
        break missingId;
      }

      id = R.id.activity_login_email_error;
      TextView activityLoginEmailError = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginEmailError == null) {
        break missingId;
      }

      id = R.id.activity_login_login;
      Button activityLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginLogin == null) {
        break missingId;
      }

      id = R.id.activity_login_logo_image;
      ImageView activityLoginLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginLogoImage == null) {
        break missingId;
      }

      id = R.id.activity_login_password;
      EditText activityLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginPassword == null) {
        break missingId;
      }

      id = R.id.activity_login_password_error;
      TextView activityLoginPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginPasswordError == null) {
        break missingId;
      }

      id = R.id.activity_login_progress;
      ProgressBar activityLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginProgress == null) {
        break missingId;
      }

      // Casts the root to ScrollView. Any other root type throws ClassCastException here, after
      // all eight children were found.
      return new ActivityLoginBinding((ScrollView) rootView, activityLoginButtons,
          activityLoginEmail, activityLoginEmailError, activityLoginLogin, activityLoginLogoImage,
          activityLoginPassword, activityLoginPasswordError, activityLoginProgress);
    }
    // Reached only by a break, with id set to the absent view. For example, if both email views
    // exist but the password field does not, the message names activity_login_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
