/*
 * Binds a FrameLayout-rooted background layout with one required ImageView; inflate builds the
 * tree and bind casts the root and fetches the image by ID, throwing a NullPointerException that
 * names the resource when it is absent.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JulyFourthBgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private JulyFourthBgLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulyFourthBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation: the root is attached nowhere and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JulyFourthBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558525, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulyFourthBgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361930;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only reached after the image lookup succeeds; a root that is not a FrameLayout throws
      // ClassCastException.
      return new JulyFourthBgLayoutBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one lookup exists, so the message always names the image's ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
