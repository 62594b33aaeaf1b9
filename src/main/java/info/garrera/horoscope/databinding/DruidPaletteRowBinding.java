/*
 * Binds a palette row layout to typed fields. The one-argument inflate delegates with no parent.
 * The three-argument inflate builds the view tree, and bind resolves four required children by ID.
 * bind then wraps them, with the root cast to LinearLayout, in an immutable binding. Lookups run
 * in a fixed order and stop at the first missing view, which is reported by resource name in a
 * NullPointerException.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

/**
 * A view binding class for the druid palette row layout.
 */
public final class DruidPaletteRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Same object as rootView: the root, cast once in bind.
   */
  @NonNull
  public final LinearLayout outerRowContainer;

  @NonNull
  public final EnhancedTextView titleText;

  private DruidPaletteRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout outerRowContainer,
      @NonNull EnhancedTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.outerRowContainer = outerRowContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DruidPaletteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent supplies layout params and the row stays detached, so the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DruidPaletteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens just below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DruidPaletteRowBinding bind(@NonNull View rootView) {
    // Set just before each required lookup, so the failure message after the block names the view
    // that came back null.
    int id;
    missingId: {
      // Lookup order decides which view is reported when several are absent. contentLayout is
      // checked first, then the two icons, then titleText.
      id = 2131362221;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362221);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362244;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, 2131362244);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131362245;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, 2131362245);
      if (rightIcon == null) {
        break missingId;
      }

      // The root layout is also exposed as outerRowContainer
      LinearLayout outerRowContainer = (LinearLayout) rootView;

      id = 2131362539;
      EnhancedTextView titleText = ViewBindings.findChildViewById(rootView, 2131362539);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as the binding root and as outerRowContainer, and must be a
      // LinearLayout or the earlier cast throws ClassCastException.
      return new DruidPaletteRowBinding(outerRowContainer, contentLayout, leftIcon, rightIcon,
          outerRowContainer, titleText);
    }
    // Reached only through a break. The resource name of the failed ID is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
