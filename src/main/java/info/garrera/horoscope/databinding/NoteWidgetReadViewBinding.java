/*
 * Binds the note reading layout, a LinearLayout root with an icon, the note text, a share image
 * and a counter text. bind resolves the four children and builds the binding. inflate creates the
 * layout without attaching it, adds it to the parent when attachToParent is true, and hands the
 * new root to bind.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.R;

public final class NoteWidgetReadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id readIconImage, not iconImage, so this layout's icon id differs from the one
   * the note widget binding uses.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final EnhancedTextView noteText;

  @NonNull
  public final ImageView shareImage;

  /**
   * Found under R.id.counterText, the same id name the edit view binding uses; the lookup searches
   * only below this binding's root.
   */
  @NonNull
  public final TextView counterText;

  private NoteWidgetReadViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull EnhancedTextView noteText, @NonNull ImageView shareImage,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.noteText = noteText;
    this.shareImage = shareImage;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing view, in the order icon, note text,
   * share, counter.
   */
  @NonNull
  public static NoteWidgetReadViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing required view can be reported by name.
    int id;
    missingId: {
      id = R.id.readIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.noteText;
      EnhancedTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after every lookup succeeds, so a root of another type
      // fails with ClassCastException instead of the missing-view message.
      return new NoteWidgetReadViewBinding((LinearLayout) rootView, iconImage, noteText, shareImage,
          counterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoteWidgetReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.note_widget_read_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
