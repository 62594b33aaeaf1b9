/*
 * Binds the note widget layout: a LinearLayout root holding an icon image, an edit view and a read
 * view, the last two of the app's own note view types. bind finds the three children in that order
 * and throws a NullPointerException naming the first absent one. inflate creates the layout
 * without attaching it, adds it to the parent when asked, and binds the new root.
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

import info.garrera.horoscope.R;
import info.garrera.horoscope.ui.element.notes.NoteEditView;
import info.garrera.horoscope.ui.element.notes.NoteReadView;

public final class NoteWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final NoteEditView editView;

  @NonNull
  public final NoteReadView readView;

  private NoteWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull NoteEditView editView, @NonNull NoteReadView readView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.editView = editView;
    this.readView = readView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteWidgetBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing required view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.editView;
      NoteEditView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.readView;
      NoteReadView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new NoteWidgetBinding((LinearLayout) rootView, iconImage, editView, readView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoteWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it; the
    // inflater call itself accepts a null parent.
    View root = inflater.inflate(R.layout.note_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
