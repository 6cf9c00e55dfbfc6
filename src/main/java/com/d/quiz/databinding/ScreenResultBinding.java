/*
 * Collects the children of the screen_result layout into final, non-null fields so callers avoid
 * repeated findViewById calls. inflate creates the layout and forwards its root to bind, which
 * checks the ten required children one by one. bind then builds the object through the private
 * constructor, where rootView and screenResult end up as the same ConstraintLayout. If any child
 * is absent, a NullPointerException naming its id is thrown instead.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.quiz.R;

public final class ScreenResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, not Button, so only View and LinearLayout members are available through
   * this field.
   */
  @NonNull
  public final LinearLayout bContinue;

  @NonNull
  public final Button bExit;

  @NonNull
  public final Button bStartOver;

  @NonNull
  public final Guideline glCenterVertical;

  @NonNull
  public final Guideline glHorizontal;

  @NonNull
  public final ImageView ivPlusIcon;

  @NonNull
  public final ConstraintLayout screenResult;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvResult;

  private ScreenResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bContinue, @NonNull Button bExit, @NonNull Button bStartOver,
      @NonNull Guideline glCenterVertical, @NonNull Guideline glHorizontal,
      @NonNull ImageView ivPlusIcon, @NonNull ConstraintLayout screenResult,
      @NonNull TextView tvPlus, @NonNull TextView tvRecord, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.bExit = bExit;
    this.bStartOver = bStartOver;
    this.glCenterVertical = glCenterVertical;
    this.glHorizontal = glHorizontal;
    this.ivPlusIcon = ivPlusIcon;
    this.screenResult = screenResult;
    this.tvPlus = tvPlus;
    this.tvRecord = tvRecord;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no parent layout params for the root and nothing
    // is attached. The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the addView below so that the
    // returned root is the layout's own view. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.screen_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenResultBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so at a break id is the first missing child in this
    // order. For example, with bExit missing, the message names bExit even if tvPlus is also
    // absent.
    missingId: {
      id = R.id.bContinue;
      LinearLayout bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.bExit;
      Button bExit = ViewBindings.findChildViewById(rootView, id);
      if (bExit == null) {
        break missingId;
      }

      id = R.id.bStartOver;
      Button bStartOver = ViewBindings.findChildViewById(rootView, id);
      if (bStartOver == null) {
        break missingId;
      }

      id = R.id.glCenterVertical;
      Guideline glCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (glCenterVertical == null) {
        break missingId;
      }

      id = R.id.glHorizontal;
      Guideline glHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal == null) {
        break missingId;
      }

      id = R.id.ivPlusIcon;
      ImageView ivPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusIcon == null) {
        break missingId;
      }

      // The root is reached by a cast, because the child search never checks rootView itself. A
      // non-ConstraintLayout root fails here with ClassCastException, after the six lookups above
      // have passed.
      ConstraintLayout screenResult = (ConstraintLayout) rootView;

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Both Buttons, both Guidelines and all three TextViews share types, so arguments must
      // follow the constructor's order exactly. A swap compiles and binds the wrong view.
      return new ScreenResultBinding((ConstraintLayout) rootView, bContinue, bExit, bStartOver,
          glCenterVertical, glHorizontal, ivPlusIcon, screenResult, tvPlus, tvRecord, tvResult);
    }
    // The id is turned into its resource name so the message reads package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
