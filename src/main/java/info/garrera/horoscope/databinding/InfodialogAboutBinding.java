/*
 * Binds a ScrollView-rooted dialog layout holding rounded and flat themed buttons, two text views
 * and an inner LinearLayout. inflate builds the tree and passes the root to bind, which looks up
 * nine children by ID in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that resource's name. The scrollView field is the root itself, taken
 * by cast rather than by lookup.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.ThemedFlatButton;
import com.beldadex.android.ui.element.ThemedRoundedButton;

public final class InfodialogAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ThemedRoundedButton firstRoundedButton;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as getRoot(); bind assigns it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ThemedFlatButton firstFlatButton;

  @NonNull
  public final ThemedFlatButton secondFlatButton;

  @NonNull
  public final ThemedRoundedButton secondRoundedButton;

  @NonNull
  public final ThemedRoundedButton tellFriendAction;

  @NonNull
  public final ThemedRoundedButton fourthRoundedButton;

  @NonNull
  public final TextView firstTextView;

  /**
   * Parameter order follows the lookup order in bind, not the field order, so a new view must be
   * added at the matching position both here and in the constructor call in bind.
   */
  private InfodialogAboutBinding(@NonNull ScrollView rootView,
      @NonNull ThemedRoundedButton firstRoundedButton, @NonNull TextView firstTextView,
      @NonNull ThemedFlatButton firstFlatButton, @NonNull LinearLayout linearLayout,
      @NonNull ScrollView scrollView, @NonNull ThemedFlatButton secondFlatButton,
      @NonNull ThemedRoundedButton secondRoundedButton,
      @NonNull ThemedRoundedButton tellFriendAction,
      @NonNull ThemedRoundedButton fourthRoundedButton, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstRoundedButton = firstRoundedButton;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.secondTextView = secondTextView;
    this.firstFlatButton = firstFlatButton;
    this.secondFlatButton = secondFlatButton;
    this.secondRoundedButton = secondRoundedButton;
    this.tellFriendAction = tellFriendAction;
    this.fourthRoundedButton = fourthRoundedButton;
    this.firstTextView = firstTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfodialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root's layout params are not built
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfodialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand when asked; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfodialogAboutBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, at any break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = 2131362050;
      ThemedRoundedButton firstRoundedButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRoundedButton == null) {
        break missingId;
      }

      id = 2131362107;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131362126;
      ThemedFlatButton firstFlatButton = ViewBindings.findChildViewById(rootView, id);
      if (firstFlatButton == null) {
        break missingId;
      }

      id = 2131362265;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Cast rather than looked up because the root is this ScrollView and a child search starts
      // below it; a root of another type throws ClassCastException here, once the first four
      // lookups have succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = 2131362441;
      ThemedFlatButton secondFlatButton = ViewBindings.findChildViewById(rootView, id);
      if (secondFlatButton == null) {
        break missingId;
      }

      id = 2131362457;
      ThemedRoundedButton secondRoundedButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRoundedButton == null) {
        break missingId;
      }

      id = 2131362608;
      ThemedRoundedButton tellFriendAction = ViewBindings.findChildViewById(rootView, id);
      if (tellFriendAction == null) {
        break missingId;
      }

      id = 2131362660;
      ThemedRoundedButton fourthRoundedButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRoundedButton == null) {
        break missingId;
      }

      id = 2131362675;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // All nine lookups have passed at this point, so every @NonNull field is filled.
      return new InfodialogAboutBinding((ScrollView) rootView, firstRoundedButton, firstTextView,
          firstFlatButton, linearLayout, scrollView, secondFlatButton, secondRoundedButton,
          tellFriendAction, fourthRoundedButton, secondTextView);
    }
    // Example: if the first three lookups succeed but the LinearLayout is absent, id still holds
    // that lookup's ID and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
