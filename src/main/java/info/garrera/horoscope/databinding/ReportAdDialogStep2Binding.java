/*
 * Binds a LinearLayout-rooted form with two EditText inputs, each paired with a TextView label.
 * The inflate overloads inflate the layout unattached, optionally add it to the parent, and
 * delegate to bind. bind resolves the four children in order and returns the binding only when
 * every child is found. Otherwise it throws NullPointerException naming the first child it could
 * not find.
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

public final class ReportAdDialogStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final TextView labelTwo;

  private ReportAdDialogStep2Binding(@NonNull LinearLayout rootView, @NonNull EditText inputOne,
      @NonNull TextView labelOne, @NonNull EditText inputTwo, @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.inputOne = inputOne;
    this.labelOne = labelOne;
    this.inputTwo = inputTwo;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAdDialogStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportAdDialogStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558616, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAdDialogStep2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    // The four lookups run as input, label, input, label. If both inputTwo and labelOne are
    // absent, the error names labelOne because it is checked earlier.
    missingId: {
      id = 2131361872;
      // findChildViewById returns a typed result through an unchecked cast, so a view of the wrong
      // class with this id fails at this assignment with ClassCastException.
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = 2131361873;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131361874;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = 2131361875;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The constructor takes label and input arguments in the same interleaved order as the
      // fields are declared.
      return new ReportAdDialogStep2Binding((LinearLayout) rootView, inputOne, labelOne, inputTwo,
          labelTwo);
    }
    // Reached only through a break, and the id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
