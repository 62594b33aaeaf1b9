/*
 * Holds typed references to fifteen child views and a ConstraintLayout root: a toggle item, three
 * linear layouts, two GenderSelectorImage views, four guidelines, a text view, two sign buttons
 * and two edit texts. Only bind is offered, so callers supply a view that is already inflated.
 * bind looks each child up in a fixed order and builds the holder once all are present. The first
 * missing child ends the search with a NullPointerException naming its id.
 */
package info.garrera.horoscope.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.TogglePrefItem;

import info.garrera.horoscope.ui.element.GenderSelectorImage;
import info.garrera.horoscope.ui.element.PlaceHolderSignImageButton;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TogglePrefItem togglePrefItem;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final GenderSelectorImage maleSelectorImage;

  @NonNull
  public final GenderSelectorImage femaleSelectorImage;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final EnhancedTextView enhancedTextView;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final Guideline fourthGuideline;

  @NonNull
  public final PlaceHolderSignImageButton firstSignButton;

  /**
   * Same object as rootView: it is set from the cast root in bind, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final PlaceHolderSignImageButton secondSignButton;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  /**
   * Private, so instances come only from bind, after every child reference has been checked
   * against null.
   */
  private UserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TogglePrefItem togglePrefItem, @NonNull LinearLayout firstLayout,
      @NonNull GenderSelectorImage maleSelectorImage,
      @NonNull GenderSelectorImage femaleSelectorImage, @NonNull Guideline firstGuideline,
      @NonNull LinearLayout secondLayout, @NonNull Guideline secondGuideline,
      @NonNull EnhancedTextView enhancedTextView, @NonNull Guideline thirdGuideline,
      @NonNull Guideline fourthGuideline, @NonNull PlaceHolderSignImageButton firstSignButton,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout thirdLayout,
      @NonNull PlaceHolderSignImageButton secondSignButton, @NonNull EditText firstEditText,
      @NonNull EditText secondEditText) {
    this.rootView = rootView;
    this.togglePrefItem = togglePrefItem;
    this.firstLayout = firstLayout;
    this.maleSelectorImage = maleSelectorImage;
    this.femaleSelectorImage = femaleSelectorImage;
    this.firstGuideline = firstGuideline;
    this.secondLayout = secondLayout;
    this.secondGuideline = secondGuideline;
    this.enhancedTextView = enhancedTextView;
    this.thirdGuideline = thirdGuideline;
    this.fourthGuideline = fourthGuideline;
    this.firstSignButton = firstSignButton;
    this.contentLayout = contentLayout;
    this.thirdLayout = thirdLayout;
    this.secondSignButton = secondSignButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id first. For example, if the toggle item and the first layout are
      // found but the male selector image is not, the thrown message names the id assigned just
      // before that lookup, and the other twelve children are never searched.
      id = 2131362097;
      TogglePrefItem togglePrefItem = ViewBindings.findChildViewById(rootView, id);
      if (togglePrefItem == null) {
        break missingId;
      }

      id = 2131362168;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362206;
      GenderSelectorImage maleSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (maleSelectorImage == null) {
        break missingId;
      }

      id = 2131362209;
      GenderSelectorImage femaleSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelectorImage == null) {
        break missingId;
      }

      id = 2131362241;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = 2131362431;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362479;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = 2131362584;
      EnhancedTextView enhancedTextView = ViewBindings.findChildViewById(rootView, id);
      if (enhancedTextView == null) {
        break missingId;
      }

      id = 2131362645;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = 2131362646;
      Guideline fourthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideline == null) {
        break missingId;
      }

      id = 2131362666;
      PlaceHolderSignImageButton firstSignButton = ViewBindings.findChildViewById(rootView, id);
      if (firstSignButton == null) {
        break missingId;
      }

      // This cast sits between lookups and does not touch id. If the root is not a
      // ConstraintLayout, a ClassCastException escapes here, before the last four children are
      // checked, instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362668;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362669;
      PlaceHolderSignImageButton secondSignButton = ViewBindings.findChildViewById(rootView, id);
      if (secondSignButton == null) {
        break missingId;
      }

      id = 2131362670;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131362671;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and contentLayout end up pointing
      // to the same ConstraintLayout.
      return new UserInfoBinding((ConstraintLayout) rootView, togglePrefItem, firstLayout,
          maleSelectorImage, femaleSelectorImage, firstGuideline, secondLayout, secondGuideline,
          enhancedTextView, thirdGuideline, fourthGuideline, firstSignButton, contentLayout,
          thirdLayout, secondSignButton, firstEditText, secondEditText);
    }
    // Reached only through a break; getResourceName converts the id left there into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
