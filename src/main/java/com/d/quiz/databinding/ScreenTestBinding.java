/*
 * Binds the screen_test layout, whose root is a FrameLayout, to eleven typed public fields.
 * inflate creates the layout and routes its root into bind. bind checks ten child ids in a fixed
 * order, casts the root to FrameLayout and calls the private constructor, so rootView and
 * screenTest hold the same view. When a child is absent, a NullPointerException naming its id
 * replaces the binding.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.d.quiz.R;
import com.d.quiz.view.ScrollViewExt;

public final class ScreenTestBinding implements ViewBinding {
  /**
   * A FrameLayout, so getRoot returns FrameLayout, and bind's cast requires the layout root to be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout answerLettersContainer;

  /**
   * A LinearLayout, not a button type, so only View and LinearLayout members are reachable through
   * it.
   */
  @NonNull
  public final LinearLayout bUseHint;

  @NonNull
  public final ImageButton ibSkip;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ShapedImageView ivTestQuestion;

  @NonNull
  public final LinearLayout questionLettersContainer;

  @NonNull
  public final FrameLayout screenTest;

  /**
   * ScrollViewExt is the declared type, and the cast on assignment in bind rejects any other class
   * at this id with ClassCastException.
   */
  @NonNull
  public final ScrollViewExt scrollView;

  @NonNull
  public final TextView tvHintsNum;

  @NonNull
  public final TextView tvTestHint;

  private ScreenTestBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout answerLettersContainer, @NonNull LinearLayout bUseHint,
      @NonNull ImageButton ibSkip, @NonNull ImageView ivFrame, @NonNull ImageView ivIndicator,
      @NonNull ShapedImageView ivTestQuestion, @NonNull LinearLayout questionLettersContainer,
      @NonNull FrameLayout screenTest, @NonNull ScrollViewExt scrollView,
      @NonNull TextView tvHintsNum, @NonNull TextView tvTestHint) {
    this.rootView = rootView;
    this.answerLettersContainer = answerLettersContainer;
    this.bUseHint = bUseHint;
    this.ibSkip = ibSkip;
    this.ivFrame = ivFrame;
    this.ivIndicator = ivIndicator;
    this.ivTestQuestion = ivTestQuestion;
    this.questionLettersContainer = questionLettersContainer;
    this.screenTest = screenTest;
    this.scrollView = scrollView;
    this.tvHintsNum = tvHintsNum;
    this.tvTestHint = tvTestHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout params and no attaching, so getRoot() must be added
    // to a view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root for bind. Attaching is
    // done by addView only when asked. A true flag with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.screen_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenTestBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // The lookups stop at the first null, and id then names that child. For example, with ibSkip
    // and tvHintsNum both missing, the message reports ibSkip and the later lookups never run.
    missingId: {
      id = R.id.answerLettersContainer;
      LinearLayout answerLettersContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerLettersContainer == null) {
        break missingId;
      }

      id = R.id.bUseHint;
      LinearLayout bUseHint = ViewBindings.findChildViewById(rootView, id);
      if (bUseHint == null) {
        break missingId;
      }

      id = R.id.ibSkip;
      ImageButton ibSkip = ViewBindings.findChildViewById(rootView, id);
      if (ibSkip == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ivTestQuestion;
      ShapedImageView ivTestQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivTestQuestion == null) {
        break missingId;
      }

      id = R.id.questionLettersContainer;
      LinearLayout questionLettersContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionLettersContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below
      // rootView. A non-FrameLayout root throws ClassCastException here, after seven lookups.
      FrameLayout screenTest = (FrameLayout) rootView;

      id = R.id.scrollView;
      ScrollViewExt scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvHintsNum;
      TextView tvHintsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHintsNum == null) {
        break missingId;
      }

      id = R.id.tvTestHint;
      TextView tvTestHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTestHint == null) {
        break missingId;
      }

      // Three LinearLayouts, two ImageViews and two TextViews share types, so the arguments must
      // follow the constructor's order or views land in the wrong fields without a compile error.
      return new ScreenTestBinding((FrameLayout) rootView, answerLettersContainer, bUseHint, ibSkip,
          ivFrame, ivIndicator, ivTestQuestion, questionLettersContainer, screenTest, scrollView,
          tvHintsNum, tvTestHint);
    }
    // The resource name, in package:id/name form, identifies the first missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
