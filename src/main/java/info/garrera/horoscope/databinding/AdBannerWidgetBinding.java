/*
 * Binds an ad banner layout made of a container for the ad view and a dismiss image. bind requires
 * both children under the root and throws a NullPointerException naming the first one missing.
 * inflate puts the layout's views into a parent and binds to that parent.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garrera.horoscope.R;

public final class AdBannerWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adviewContainer;

  @NonNull
  public final ImageView adviewDismiss;

  private AdBannerWidgetBinding(@NonNull View rootView, @NonNull FrameLayout adviewContainer,
      @NonNull ImageView adviewDismiss) {
    this.rootView = rootView;
    this.adviewContainer = adviewContainer;
    this.adviewDismiss = adviewDismiss;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerWidgetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // adviewContainer is checked first; when both are missing, only its id appears in the message.
    missingId: {
      // The container field is filled from the view with id R.id.frame, so a layout change to that
      // id affects this binding.
      id = R.id.frame;
      FrameLayout adviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adviewContainer == null) {
        break missingId;
      }

      // The dismiss image uses a literal id. It is only searched once the container has been
      // found.
      id = 2131361884;
      ImageView adviewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (adviewDismiss == null) {
        break missingId;
      }

      // Both children are non-null here, which keeps the @NonNull fields valid.
      return new AdBannerWidgetBinding(rootView, adviewContainer, adviewDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * inflate with a non-null parent attaches the views to parent, which bind then uses as root. A
   * null parent throws "parent".
   */
  @NonNull
  public static AdBannerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ad_banner_widget, parent);
    return bind(parent);
  }
}
