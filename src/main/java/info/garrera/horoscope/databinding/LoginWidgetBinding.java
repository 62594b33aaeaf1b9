/*
 * Binds a login widget's image, text and button into typed fields. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so the parent becomes the root and
 * must contain the three children afterward. bind alone serves any view that already holds them.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.ThemedRoundedButton;

import info.garrera.horoscope.R;

public final class LoginWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final EnhancedTextView loginText;

  @NonNull
  public final ThemedRoundedButton loginButton;

  private LoginWidgetBinding(@NonNull View rootView, @NonNull ImageView loginImage,
      @NonNull EnhancedTextView loginText, @NonNull ThemedRoundedButton loginButton) {
    this.rootView = rootView;
    this.loginImage = loginImage;
    this.loginText = loginText;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the image, text and button in that order. The first one absent ends the labelled
   * block and is reported by its resource name in a NullPointerException, so a layout missing both
   * the text and the button reports the text.
   */
  @NonNull
  public static LoginWidgetBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing required view can be reported by name.
    int id;
    missingId: {
      id = R.id.loginImage;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.loginText;
      EnhancedTextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      ThemedRoundedButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new LoginWidgetBinding(rootView, loginImage, loginText, loginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a NullPointerException whose message is
    // "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.login_widget, parent);
    return bind(parent);
  }
}
