/*
 * Binds the screen_four_words layout: a ConstraintLayout with four answer buttons, a guideline, a
 * framed picture and a hint text. The inflate overloads build the views and pass the root to bind.
 * bind finds eight children in field order, exposes the root itself as screenFourWords, and
 * returns a binding only when every child is present. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.d.quiz.R;

public final class ScreenFourWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four buttons share the suffixes 0 to 3. Nothing here ties a button to any other field, so the
   * index in the name is the only link between them.
   */
  @NonNull
  public final AppCompatButton bFourWordsVariant0;

  @NonNull
  public final AppCompatButton bFourWordsVariant1;

  @NonNull
  public final AppCompatButton bFourWordsVariant2;

  @NonNull
  public final AppCompatButton bFourWordsVariant3;

  @NonNull
  public final Guideline guideline;

  /**
   * A ShapedImageView from an external image library, declared alongside a separate frame
   * ImageView.
   */
  @NonNull
  public final ShapedImageView ivFourWords;

  @NonNull
  public final ImageView ivFourWordsFrame;

  /**
   * Holds the same object as rootView. It is taken by cast in bind, not by lookup.
   */
  @NonNull
  public final ConstraintLayout screenFourWords;

  @NonNull
  public final TextView tvFourWordsHint;

  private ScreenFourWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bFourWordsVariant0, @NonNull AppCompatButton bFourWordsVariant1,
      @NonNull AppCompatButton bFourWordsVariant2, @NonNull AppCompatButton bFourWordsVariant3,
      @NonNull Guideline guideline, @NonNull ShapedImageView ivFourWords,
      @NonNull ImageView ivFourWordsFrame, @NonNull ConstraintLayout screenFourWords,
      @NonNull TextView tvFourWordsHint) {
    this.rootView = rootView;
    this.bFourWordsVariant0 = bFourWordsVariant0;
    this.bFourWordsVariant1 = bFourWordsVariant1;
    this.bFourWordsVariant2 = bFourWordsVariant2;
    this.bFourWordsVariant3 = bFourWordsVariant3;
    this.guideline = guideline;
    this.ivFourWords = ivFourWords;
    this.ivFourWordsFrame = ivFourWordsFrame;
    this.screenFourWords = screenFourWords;
    this.tvFourWordsHint = tvFourWordsHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFourWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFourWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation and done by addView only when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_four_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFourWordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups run in declaration order. If both ivFourWords and tvFourWordsHint are absent,
    // the block breaks at ivFourWords and only that id is reported.
    missingId: {
      id = R.id.bFourWordsVariant0;
      // The generic lookup casts to AppCompatButton, so a plain Button under this id throws
      // ClassCastException rather than the missing-view error.
      AppCompatButton bFourWordsVariant0 = ViewBindings.findChildViewById(rootView, id);
      if (bFourWordsVariant0 == null) {
        break missingId;
      }

      id = R.id.bFourWordsVariant1;
      AppCompatButton bFourWordsVariant1 = ViewBindings.findChildViewById(rootView, id);
      if (bFourWordsVariant1 == null) {
        break missingId;
      }

      id = R.id.bFourWordsVariant2;
      AppCompatButton bFourWordsVariant2 = ViewBindings.findChildViewById(rootView, id);
      if (bFourWordsVariant2 == null) {
        break missingId;
      }

      id = R.id.bFourWordsVariant3;
      AppCompatButton bFourWordsVariant3 = ViewBindings.findChildViewById(rootView, id);
      if (bFourWordsVariant3 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivFourWords;
      ShapedImageView ivFourWords = ViewBindings.findChildViewById(rootView, id);
      if (ivFourWords == null) {
        break missingId;
      }

      id = R.id.ivFourWordsFrame;
      ImageView ivFourWordsFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFourWordsFrame == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast directly. A root
      // that is not a ConstraintLayout throws ClassCastException here, before tvFourWordsHint is
      // checked.
      ConstraintLayout screenFourWords = (ConstraintLayout) rootView;

      id = R.id.tvFourWordsHint;
      TextView tvFourWordsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFourWordsHint == null) {
        break missingId;
      }

      // rootView and screenFourWords are passed the same view, so both fields and getRoot() return
      // one object.
      return new ScreenFourWordsBinding((ConstraintLayout) rootView, bFourWordsVariant0,
          bFourWordsVariant1, bFourWordsVariant2, bFourWordsVariant3, guideline, ivFourWords,
          ivFourWordsFrame, screenFourWords, tvFourWordsHint);
    }
    // Every break follows an assignment to id, so id names the view that failed. getResourceName
    // renders it as package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
