/*
 * Binds a layout whose root is a LinearLayout with three EnhancedTextView children to typed
 * fields. Both inflate overloads inflate the layout unattached, add it to the parent if asked,
 * then pass the root to bind. bind looks up each child by id in a fixed order and builds the
 * instance. The first child that cannot be found ends in a NullPointerException that names its
 * resource.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class ReminderSuggestDialogBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhancedTextView firstText;

  @NonNull
  public final EnhancedTextView secondText;

  @NonNull
  public final EnhancedTextView thirdText;

  private ReminderSuggestDialogBodyBinding(@NonNull LinearLayout rootView,
      @NonNull EnhancedTextView firstText, @NonNull EnhancedTextView secondText,
      @NonNull EnhancedTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSuggestDialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSuggestDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than the parent, which bind
    // needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(2131558612, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSuggestDialogBodyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, so the
    // constructor is only reached when all three views exist.
    missingId: {
      id = 2131362462;
      EnhancedTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362461;
      EnhancedTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362463;
      EnhancedTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ReminderSuggestDialogBodyBinding((LinearLayout) rootView, firstText, secondText,
          thirdText);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
