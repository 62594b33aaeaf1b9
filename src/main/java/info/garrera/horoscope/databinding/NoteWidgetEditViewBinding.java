/*
 * Binds the note editing layout, a LinearLayout root with a text input and a counter text. bind
 * finds the input, then the counter, and throws a NullPointerException with the resource name of
 * the first one absent. inflate builds the layout unattached, adds it to the parent on request and
 * binds the new root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garrera.horoscope.R;

public final class NoteWidgetEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final TextView counterText;

  private NoteWidgetEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText noteEditText, @NonNull TextView counterText) {
    this.rootView = rootView;
    this.noteEditText = noteEditText;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteWidgetEditViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing required view can be reported by name.
    int id;
    // If the input is missing, the counter is never looked up, so only one id is reported even
    // when both are absent.
    missingId: {
      id = R.id.noteEditText;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      return new NoteWidgetEditViewBinding((LinearLayout) rootView, noteEditText, counterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoteWidgetEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView performs the attachment, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.note_widget_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
