/*
 * Holds typed references to the children of the screen_result_all_done layout, all in final
 * fields. Both inflate overloads create the layout and then hand its root to bind, and callers
 * with an existing root call bind directly. bind finds each required child by id, casts the root
 * to ConstraintLayout and only then calls the private constructor. A missing child stops
 * construction with a NullPointerException, so no binding ever has an empty field.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.quiz.R;

public final class ScreenResultAllDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bOtherLevels;

  @NonNull
  public final Button bStartOver;

  @NonNull
  public final Guideline glCenterVertical;

  @NonNull
  public final Guideline glHorizontal;

  @NonNull
  public final ImageView ivChampion;

  @NonNull
  public final ConstraintLayout screenAllDone;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvResult;

  private ScreenResultAllDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bOtherLevels, @NonNull Button bStartOver, @NonNull Guideline glCenterVertical,
      @NonNull Guideline glHorizontal, @NonNull ImageView ivChampion,
      @NonNull ConstraintLayout screenAllDone, @NonNull TextView tvRecord,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.bOtherLevels = bOtherLevels;
    this.bStartOver = bStartOver;
    this.glCenterVertical = glCenterVertical;
    this.glHorizontal = glHorizontal;
    this.ivChampion = ivChampion;
    this.screenAllDone = screenAllDone;
    this.tvRecord = tvRecord;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenResultAllDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenResultAllDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent only supplies layout
    // params here, and the addView below does the attaching, so the View passed to bind is the
    // layout root and not the parent. A true flag with a null parent reaches parent.addView and
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.screen_result_all_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenResultAllDoneBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Lookups run in id-name order, and the first failure wins. For example, if bStartOver and
    // tvRecord are both absent, id still holds R.id.bStartOver at the break and tvRecord is never
    // searched.
    missingId: {
      id = R.id.bOtherLevels;
      Button bOtherLevels = ViewBindings.findChildViewById(rootView, id);
      if (bOtherLevels == null) {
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

      id = R.id.ivChampion;
      ImageView ivChampion = ViewBindings.findChildViewById(rootView, id);
      if (ivChampion == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below rootView. A
      // root of another type throws ClassCastException here, but only after the five lookups above
      // succeed.
      ConstraintLayout screenAllDone = (ConstraintLayout) rootView;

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

      return new ScreenResultAllDoneBinding((ConstraintLayout) rootView, bOtherLevels, bStartOver,
          glCenterVertical, glHorizontal, ivChampion, screenAllDone, tvRecord, tvResult);
    }
    // getResourceName returns the package:type/entry form, so the message names the id, for
    // example ending in id/bStartOver, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
