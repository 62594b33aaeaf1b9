/*
 * Binds a layout whose root is a ConstraintLayout holding an image view, a nested
 * ConstraintLayout, a progress wheel and a message text view. inflate builds the view tree and
 * passes it to bind. bind finds the four children in a fixed order and constructs the holder only
 * when all of them exist. Otherwise it throws a NullPointerException that names the missing id.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class UpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final TextView messageTextView;

  private UpdateActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressWheel progressWheel,
      @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.progressWheel = progressWheel;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching stays under the caller's control; with
    // attachToParent true, parent must not be null because addView is called on it.
    View root = inflater.inflate(2131558646, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131361933;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362370;
      // Unlike in ThemeTiledStarsLayoutBinding, contentLayout here is a separate child found by
      // id, not the root.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362448;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = 2131362460;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The root is cast only when building the result, so a root that is not a ConstraintLayout
      // throws ClassCastException after all four lookups succeed.
      return new UpdateActivityBinding((ConstraintLayout) rootView, imageView, contentLayout,
          progressWheel, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
