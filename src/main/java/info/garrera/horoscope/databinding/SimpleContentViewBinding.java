/*
 * Wraps the simple_content_view layout and holds typed references to its child views, so callers
 * avoid repeated id lookups. Callers use inflate to create the layout, or bind to wrap a view tree
 * that already exists. Either way, bind finds each child by id in a fixed order, stores it in a
 * final field, and returns one immutable binding. Six children (adView, firstLayout, guideline,
 * extraView, contentGuideline, scrollView) may be absent and then stay null. If any other child is
 * missing, binding fails with an exception naming the first missing id.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.DropCapView;
import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.EnhancedTextViewSizeAdjustable;
import com.beldadex.android.ui.element.ThemedRoundedButton;
import com.pnikosis.materialishprogress.ProgressWheel;

import info.garrera.horoscope.R;
import info.garrera.horoscope.ui.AdViewWidget;
import info.garrera.horoscope.ui.element.FavoritesWidget;
import info.garrera.horoscope.ui.element.notes.NoteWidget;

/**
 * Instances come only from bind. Every field is set once in the constructor and never reassigned,
 * so each reference stays tied to the view tree it was bound from.
 */
public final class SimpleContentViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as rootContainer, because bind passes the one cast
   * root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nullable because bind does not check for it: when no adView child exists this stays null, and
   * callers must check before use.
   */
  @Nullable
  public final AdViewWidget adView;

  /**
   * Bound from the child with id adjustableText, not an id matching this field name.
   */
  @NonNull
  public final EnhancedTextViewSizeAdjustable titleLabel;

  @NonNull
  public final EnhancedTextView bodyText;

  @NonNull
  public final EnhancedTextView metaMessage;

  @Nullable
  public final Guideline contentGuideline;

  @NonNull
  public final DropCapView dropCapView;

  /**
   * Bound from the child with id firstButton.
   */
  @NonNull
  public final ThemedRoundedButton btnRedirectToSettings;

  /**
   * Optional like adView: bind stores whatever findChildViewById returns, including null.
   */
  @Nullable
  public final LinearLayout firstLayout;

  @Nullable
  public final View extraView;

  @NonNull
  public final View firstView;

  @NonNull
  public final FavoritesWidget favoritesWidget;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final NoteWidget noteWidget;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final DropCapView secondDropCapView;

  @NonNull
  public final EnhancedTextView secondBodyText;

  /**
   * Bound from the child with id secondButton.
   */
  @NonNull
  public final ThemedRoundedButton btnRequestErrReport;

  /**
   * Bound from the child with id second_layout.
   */
  @NonNull
  public final LinearLayout horoscopeContainer;

  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final View secondView;

  /**
   * Same instance as rootView, kept as a public field so callers can reach the root without
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootContainer;

  /**
   * The parameter order differs from the field declaration order. Several parameters share a type:
   * two ThemedRoundedButtons, two DropCapViews, several EnhancedTextViews and plain Views.
   * Swapping two of them at the call site would compile and silently cross-wire the fields.
   */
  private SimpleContentViewBinding(@NonNull FrameLayout rootView, @Nullable AdViewWidget adView,
      @NonNull ThemedRoundedButton btnRedirectToSettings, @NonNull ThemedRoundedButton btnRequestErrReport,
      @Nullable LinearLayout firstLayout, @NonNull LinearLayout horoscopeContainer,
      @NonNull FavoritesWidget favoritesWidget, @NonNull View firstView, @NonNull View secondView,
      @Nullable Guideline guideline, @NonNull EnhancedTextViewSizeAdjustable titleLabel,
      @NonNull NoteWidget noteWidget, @Nullable View extraView, @NonNull DropCapView dropCapView,
      @NonNull EnhancedTextView bodyText, @NonNull ProgressWheel progressWheel,
      @Nullable Guideline contentGuideline, @Nullable ScrollView scrollView,
      @NonNull DropCapView secondDropCapView, @NonNull EnhancedTextView secondBodyText,
      @NonNull EnhancedTextView metaMessage, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnRedirectToSettings = btnRedirectToSettings;
    this.btnRequestErrReport = btnRequestErrReport;
    this.firstLayout = firstLayout;
    this.horoscopeContainer = horoscopeContainer;
    this.favoritesWidget = favoritesWidget;
    this.firstView = firstView;
    this.secondView = secondView;
    this.guideline = guideline;
    this.titleLabel = titleLabel;
    this.noteWidget = noteWidget;
    this.extraView = extraView;
    this.dropCapView = dropCapView;
    this.bodyText = bodyText;
    this.progressWheel = progressWheel;
    this.contentGuideline = contentGuideline;
    this.scrollView = scrollView;
    this.secondDropCapView = secondDropCapView;
    this.secondBodyText = secondBodyText;
    this.metaMessage = metaMessage;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that inflate returns the layout's own root rather than
    // the parent. bind needs that root. The parent is still passed so the root's layout parameters
    // can be resolved against it.
    View root = inflater.inflate(R.layout.simple_content_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleContentViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every required lookup breaks out of this labelled block on null, skipping the constructor
    // and dropping to the throw below with id still holding the failing lookup.
    missingId: {
      id = R.id.adView;
      // No null check follows, so a missing adView is accepted. The same holds for firstLayout,
      // guideline, extraView, contentGuideline and scrollView.
      AdViewWidget adView = ViewBindings.findChildViewById(rootView, id);

      // Lookup order decides which id is reported. If both firstButton and secondButton are
      // absent, the error names only firstButton, because the first break wins.
      id = R.id.firstButton;
      ThemedRoundedButton btnRedirectToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnRedirectToSettings == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ThemedRoundedButton btnRequestErrReport = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestErrReport == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.second_layout;
      LinearLayout horoscopeContainer = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeContainer == null) {
        break missingId;
      }

      id = R.id.favoritesWidget;
      FavoritesWidget favoritesWidget = ViewBindings.findChildViewById(rootView, id);
      if (favoritesWidget == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.adjustableText;
      EnhancedTextViewSizeAdjustable titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.noteWidget;
      NoteWidget noteWidget = ViewBindings.findChildViewById(rootView, id);
      if (noteWidget == null) {
        break missingId;
      }

      id = R.id.extraView;
      View extraView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dropCapView;
      DropCapView dropCapView = ViewBindings.findChildViewById(rootView, id);
      if (dropCapView == null) {
        break missingId;
      }

      id = R.id.bodyText;
      EnhancedTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.progressWheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.content_guideline;
      Guideline contentGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.secondDropCapView;
      DropCapView secondDropCapView = ViewBindings.findChildViewById(rootView, id);
      if (secondDropCapView == null) {
        break missingId;
      }

      id = R.id.secondBodyText;
      EnhancedTextView secondBodyText = ViewBindings.findChildViewById(rootView, id);
      if (secondBodyText == null) {
        break missingId;
      }

      id = R.id.metaMessage;
      EnhancedTextView metaMessage = ViewBindings.findChildViewById(rootView, id);
      if (metaMessage == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout. Any other type makes this cast throw
      // ClassCastException rather than the missing-view exception.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new SimpleContentViewBinding((FrameLayout) rootView, adView, btnRedirectToSettings, btnRequestErrReport,
          firstLayout, horoscopeContainer, favoritesWidget, firstView, secondView, guideline,
          titleLabel, noteWidget, extraView, dropCapView, bodyText, progressWheel,
          contentGuideline, scrollView, secondDropCapView, secondBodyText, metaMessage, rootContainer);
    }
    // Reached only through a break. Here id is the last value assigned, which is the required view
    // that came back null. getResourceName turns it into the package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing metaMessage gives "Missing required view with ID: " followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
