/*
 * Binds a layout rooted in a FrameLayout, made of an icon frame and a label. inflate inflates the
 * layout unattached, adds it to the parent only when asked, and passes the root to bind. bind
 * exposes the root twice, as rootView and as container, and looks up the two children by id. A
 * missing child raises a NullPointerException naming it.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class RemindersAddNewReminderActionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final EnhancedTextView labelText;

  private RemindersAddNewReminderActionButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout iconFrame,
      @NonNull EnhancedTextView labelText) {
    this.rootView = rootView;
    this.container = container;
    this.iconFrame = iconFrame;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindersAddNewReminderActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, so bind receives the layout
    // itself and not the parent.
    View root = inflater.inflate(2131558613, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindersAddNewReminderActionButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // container is the root itself, not a child. The cast runs before any lookup, so a root of
      // another type fails with ClassCastException before any missing-id error.
      FrameLayout container = (FrameLayout) rootView;

      // Children are checked in this order, so if both are absent the message names the icon
      // frame.
      id = 2131361879;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = 2131362389;
      EnhancedTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RemindersAddNewReminderActionButtonBinding((FrameLayout) rootView, container,
          iconFrame, labelText);
    }
    // The id still holds the value of the last failed lookup, which is the view named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
