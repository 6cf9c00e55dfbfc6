/*
 * Wraps a view inflated from R.layout.activity_main, or one already inflated, and resolves the ten
 * child views its public fields expose, so a missing view fails at bind time rather than at first
 * use. Both inflate overloads inflate the layout detached and hand the root to bind. bind looks
 * each id up in field order and builds the binding only once every lookup has succeeded. Every
 * field is final and set once in the constructor, so a binding stays tied to the view tree it was
 * bound to.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.quiz.R;
import com.d.quiz.view.QuizProgressView;

/**
 * Typed handles to the toolbar views of R.layout.activity_main and to the four-variant screen.
 * The other screens are not fields here; MainActivity finds them with getRoot().getViewById.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type is ConstraintLayout, so callers get that type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibLibrary;

  @NonNull
  public final ImageButton ibSettings;

  @NonNull
  public final QuizProgressView quizProgressView;

  /**
   * The container of the four-variant screen. It is the only screen bound here, so removing this
   * id from the layout makes every bind call fail.
   */
  @NonNull
  public final FrameLayout screenFourVariants;

  /**
   * Typed as plain View, so any view class carrying the toolbarBg id satisfies bind.
   */
  @NonNull
  public final View toolbarBg;

  @NonNull
  public final TextView tvGameProgress;

  @NonNull
  public final TextView tvHints;

  @NonNull
  public final TextView tvLives;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private: instances come only from bind, which has already checked each argument for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibLibrary, @NonNull ImageButton ibSettings,
      @NonNull QuizProgressView quizProgressView, @NonNull FrameLayout screenFourVariants,
      @NonNull View toolbarBg, @NonNull TextView tvGameProgress, @NonNull TextView tvHints,
      @NonNull TextView tvLives, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibLibrary = ibLibrary;
    this.ibSettings = ibSettings;
    this.quizProgressView = quizProgressView;
    this.screenFourVariants = screenFourVariants;
    this.toolbarBg = toolbarBg;
    this.tvGameProgress = tvGameProgress;
    this.tvHints = tvHints;
    this.tvLives = tvLives;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the returned root is not attached anywhere and the caller must
   * add it or set it as content.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If both tvHints and tvTimer are missing, the
      // exception names only tvHints, because the block is left at the first null.
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibLibrary;
      ImageButton ibLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ibLibrary == null) {
        break missingId;
      }

      id = R.id.ibSettings;
      ImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }

      id = R.id.quizProgressView;
      QuizProgressView quizProgressView = ViewBindings.findChildViewById(rootView, id);
      if (quizProgressView == null) {
        break missingId;
      }

      id = R.id.screenFourVariants;
      FrameLayout screenFourVariants = ViewBindings.findChildViewById(rootView, id);
      if (screenFourVariants == null) {
        break missingId;
      }

      id = R.id.toolbarBg;
      View toolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBg == null) {
        break missingId;
      }

      id = R.id.tvGameProgress;
      TextView tvGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvGameProgress == null) {
        break missingId;
      }

      id = R.id.tvHints;
      TextView tvHints = ViewBindings.findChildViewById(rootView, id);
      if (tvHints == null) {
        break missingId;
      }

      id = R.id.tvLives;
      TextView tvLives = ViewBindings.findChildViewById(rootView, id);
      if (tvLives == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, ibBack, ibLibrary, ibSettings,
          quizProgressView, screenFourVariants, toolbarBg, tvGameProgress, tvHints, tvLives,
          tvTimer);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message
    // identifies the layout id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown in place of a binding, so callers never receive one with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
