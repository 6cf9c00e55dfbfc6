/*
 * Binds the screen_six_images layout to final fields: six numbered ShapedImageView variants, six
 * numbered hint TextViews, a question text, two containers, a guideline and the root. Callers
 * either inflate the layout, which ends in bind, or pass an existing root to bind. bind checks all
 * sixteen child ids in turn, casts the root to ConstraintLayout and calls the private constructor
 * with the eighteen views. A missing child ends construction with a NullPointerException, so a
 * returned binding has every field set.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.d.quiz.R;
import com.d.quiz.view.SixImagesContainer;

public final class ScreenSixImagesBinding implements ViewBinding {
  /**
   * Same instance as screenSixImages; kept private and handed out by getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SixImagesContainer imagesContainer;

  @NonNull
  public final FrameLayout imagesRootContainer;

  /**
   * The six variants and six hints are separate fields numbered 0 to 5, not an array. Code that
   * picks one by index must map the number to a field itself.
   */
  @NonNull
  public final ShapedImageView ivSixImagesVariant0;

  @NonNull
  public final ShapedImageView ivSixImagesVariant1;

  @NonNull
  public final ShapedImageView ivSixImagesVariant2;

  @NonNull
  public final ShapedImageView ivSixImagesVariant3;

  @NonNull
  public final ShapedImageView ivSixImagesVariant4;

  @NonNull
  public final ShapedImageView ivSixImagesVariant5;

  @NonNull
  public final ConstraintLayout screenSixImages;

  @NonNull
  public final TextView tvSixImagesHint0;

  @NonNull
  public final TextView tvSixImagesHint1;

  @NonNull
  public final TextView tvSixImagesHint2;

  @NonNull
  public final TextView tvSixImagesHint3;

  @NonNull
  public final TextView tvSixImagesHint4;

  @NonNull
  public final TextView tvSixImagesHint5;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under this id must be that
   * class or a subclass. findChildViewById is generic and its result is cast on assignment, so a
   * plain TextView here would throw ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView tvSixImagesQuestion;

  /**
   * Eighteen parameters, with six ShapedImageView and six TextView in a row, so the caller's order
   * is the only thing keeping each index on its matching field.
   */
  private ScreenSixImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull SixImagesContainer imagesContainer,
      @NonNull FrameLayout imagesRootContainer, @NonNull ShapedImageView ivSixImagesVariant0,
      @NonNull ShapedImageView ivSixImagesVariant1, @NonNull ShapedImageView ivSixImagesVariant2,
      @NonNull ShapedImageView ivSixImagesVariant3, @NonNull ShapedImageView ivSixImagesVariant4,
      @NonNull ShapedImageView ivSixImagesVariant5, @NonNull ConstraintLayout screenSixImages,
      @NonNull TextView tvSixImagesHint0, @NonNull TextView tvSixImagesHint1,
      @NonNull TextView tvSixImagesHint2, @NonNull TextView tvSixImagesHint3,
      @NonNull TextView tvSixImagesHint4, @NonNull TextView tvSixImagesHint5,
      @NonNull AppCompatTextView tvSixImagesQuestion) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imagesContainer = imagesContainer;
    this.imagesRootContainer = imagesRootContainer;
    this.ivSixImagesVariant0 = ivSixImagesVariant0;
    this.ivSixImagesVariant1 = ivSixImagesVariant1;
    this.ivSixImagesVariant2 = ivSixImagesVariant2;
    this.ivSixImagesVariant3 = ivSixImagesVariant3;
    this.ivSixImagesVariant4 = ivSixImagesVariant4;
    this.ivSixImagesVariant5 = ivSixImagesVariant5;
    this.screenSixImages = screenSixImages;
    this.tvSixImagesHint0 = tvSixImagesHint0;
    this.tvSixImagesHint1 = tvSixImagesHint1;
    this.tvSixImagesHint2 = tvSixImagesHint2;
    this.tvSixImagesHint3 = tvSixImagesHint3;
    this.tvSixImagesHint4 = tvSixImagesHint4;
    this.tvSixImagesHint5 = tvSixImagesHint5;
    this.tvSixImagesQuestion = tvSixImagesQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSixImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params, and the caller
    // must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSixImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs.
    // Attaching happens separately through addView. A true attachToParent with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.screen_six_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSixImagesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Sixteen lookups run in a fixed order, and id always holds the one being tried. For example,
    // if ivSixImagesVariant3 and tvSixImagesHint3 are both absent, the break happens at variant 3,
    // so the message names ivSixImagesVariant3 and the hint lookups never run.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imagesContainer;
      // The declared SixImagesContainer type is checked by the cast on assignment. A different
      // view class under imagesContainer throws ClassCastException rather than breaking out with a
      // missing-id message.
      SixImagesContainer imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.imagesRootContainer;
      FrameLayout imagesRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesRootContainer == null) {
        break missingId;
      }

      id = R.id.ivSixImagesVariant0;
      ShapedImageView ivSixImagesVariant0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSixImagesVariant0 == null) {
        break missingId;
      }

      id = R.id.ivSixImagesVariant1;
      ShapedImageView ivSixImagesVariant1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSixImagesVariant1 == null) {
        break missingId;
      }

      id = R.id.ivSixImagesVariant2;
      ShapedImageView ivSixImagesVariant2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSixImagesVariant2 == null) {
        break missingId;
      }

      id = R.id.ivSixImagesVariant3;
      ShapedImageView ivSixImagesVariant3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSixImagesVariant3 == null) {
        break missingId;
      }

      id = R.id.ivSixImagesVariant4;
      ShapedImageView ivSixImagesVariant4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSixImagesVariant4 == null) {
        break missingId;
      }

      id = R.id.ivSixImagesVariant5;
      ShapedImageView ivSixImagesVariant5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSixImagesVariant5 == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by cast. A
      // non-ConstraintLayout root throws ClassCastException here, once the nine lookups above have
      // passed.
      ConstraintLayout screenSixImages = (ConstraintLayout) rootView;

      id = R.id.tvSixImagesHint0;
      TextView tvSixImagesHint0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSixImagesHint0 == null) {
        break missingId;
      }

      id = R.id.tvSixImagesHint1;
      TextView tvSixImagesHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSixImagesHint1 == null) {
        break missingId;
      }

      id = R.id.tvSixImagesHint2;
      TextView tvSixImagesHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSixImagesHint2 == null) {
        break missingId;
      }

      id = R.id.tvSixImagesHint3;
      TextView tvSixImagesHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSixImagesHint3 == null) {
        break missingId;
      }

      id = R.id.tvSixImagesHint4;
      TextView tvSixImagesHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSixImagesHint4 == null) {
        break missingId;
      }

      id = R.id.tvSixImagesHint5;
      TextView tvSixImagesHint5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSixImagesHint5 == null) {
        break missingId;
      }

      id = R.id.tvSixImagesQuestion;
      AppCompatTextView tvSixImagesQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSixImagesQuestion == null) {
        break missingId;
      }

      // The order of arguments must match the constructor exactly. Swapping two variants or two
      // hints still compiles and silently crosses their indices.
      return new ScreenSixImagesBinding((ConstraintLayout) rootView, guideline, imagesContainer,
          imagesRootContainer, ivSixImagesVariant0, ivSixImagesVariant1, ivSixImagesVariant2,
          ivSixImagesVariant3, ivSixImagesVariant4, ivSixImagesVariant5, screenSixImages,
          tvSixImagesHint0, tvSixImagesHint1, tvSixImagesHint2, tvSixImagesHint3, tvSixImagesHint4,
          tvSixImagesHint5, tvSixImagesQuestion);
    }
    // getResourceName yields package:id/name, so the message shows the readable id of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
