/*
 * Binds the screen_four_images layout: a ConstraintLayout with a question text, a guideline and
 * four answer slots. Each slot has a ShapedImageView, a hint text and a background view, numbered
 * 0 to 3. bind resolves fourteen children by id in field order and exposes the root a second time
 * as screenFourImages. It either returns a binding with all fifteen fields set or stops at the
 * first missing child and throws with that child's resource name.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ScreenFourImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The slot fields come in four parallel sets sharing the suffixes 0 to 3, for example
   * bFourImagesVariant2, tvFourImagesHint2 and vFourImagesVariant2Bg. Nothing in this class links
   * a set beyond that shared index, so callers pair them by it.
   */
  @NonNull
  public final ShapedImageView bFourImagesVariant0;

  @NonNull
  public final ShapedImageView bFourImagesVariant1;

  @NonNull
  public final ShapedImageView bFourImagesVariant2;

  @NonNull
  public final ShapedImageView bFourImagesVariant3;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the same object as rootView, obtained by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout screenFourImages;

  @NonNull
  public final TextView tvFourImagesHint0;

  @NonNull
  public final TextView tvFourImagesHint1;

  @NonNull
  public final TextView tvFourImagesHint2;

  @NonNull
  public final TextView tvFourImagesHint3;

  /**
   * Typed AppCompatTextView, narrower than the TextView hints, so the layout must use that class
   * or a subclass for the question. Otherwise the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvFourImagesQuestion;

  /**
   * The backgrounds are typed as plain View, so any view class is accepted for them.
   */
  @NonNull
  public final View vFourImagesVariant0Bg;

  @NonNull
  public final View vFourImagesVariant1Bg;

  @NonNull
  public final View vFourImagesVariant2Bg;

  @NonNull
  public final View vFourImagesVariant3Bg;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument can be null
   * here.
   */
  private ScreenFourImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedImageView bFourImagesVariant0, @NonNull ShapedImageView bFourImagesVariant1,
      @NonNull ShapedImageView bFourImagesVariant2, @NonNull ShapedImageView bFourImagesVariant3,
      @NonNull Guideline guideline, @NonNull ConstraintLayout screenFourImages,
      @NonNull TextView tvFourImagesHint0, @NonNull TextView tvFourImagesHint1,
      @NonNull TextView tvFourImagesHint2, @NonNull TextView tvFourImagesHint3,
      @NonNull AppCompatTextView tvFourImagesQuestion, @NonNull View vFourImagesVariant0Bg,
      @NonNull View vFourImagesVariant1Bg, @NonNull View vFourImagesVariant2Bg,
      @NonNull View vFourImagesVariant3Bg) {
    this.rootView = rootView;
    this.bFourImagesVariant0 = bFourImagesVariant0;
    this.bFourImagesVariant1 = bFourImagesVariant1;
    this.bFourImagesVariant2 = bFourImagesVariant2;
    this.bFourImagesVariant3 = bFourImagesVariant3;
    this.guideline = guideline;
    this.screenFourImages = screenFourImages;
    this.tvFourImagesHint0 = tvFourImagesHint0;
    this.tvFourImagesHint1 = tvFourImagesHint1;
    this.tvFourImagesHint2 = tvFourImagesHint2;
    this.tvFourImagesHint3 = tvFourImagesHint3;
    this.tvFourImagesQuestion = tvFourImagesQuestion;
    this.vFourImagesVariant0Bg = vFourImagesVariant0Bg;
    this.vFourImagesVariant1Bg = vFourImagesVariant1Bg;
    this.vFourImagesVariant2Bg = vFourImagesVariant2Bg;
    this.vFourImagesVariant3Bg = vFourImagesVariant3Bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFourImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFourImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and attaching is done separately below. parent must be
    // non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.screen_four_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFourImagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // All fourteen lookups run even when a later one would fail anyway. The first null stops the
    // block, so a layout missing both tvFourImagesHint1 and vFourImagesVariant3Bg reports only
    // tvFourImagesHint1.
    missingId: {
      id = R.id.bFourImagesVariant0;
      ShapedImageView bFourImagesVariant0 = ViewBindings.findChildViewById(rootView, id);
      if (bFourImagesVariant0 == null) {
        break missingId;
      }

      id = R.id.bFourImagesVariant1;
      ShapedImageView bFourImagesVariant1 = ViewBindings.findChildViewById(rootView, id);
      if (bFourImagesVariant1 == null) {
        break missingId;
      }

      id = R.id.bFourImagesVariant2;
      ShapedImageView bFourImagesVariant2 = ViewBindings.findChildViewById(rootView, id);
      if (bFourImagesVariant2 == null) {
        break missingId;
      }

      id = R.id.bFourImagesVariant3;
      ShapedImageView bFourImagesVariant3 = ViewBindings.findChildViewById(rootView, id);
      if (bFourImagesVariant3 == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The same id name, guideline, is used by other layouts in this package. The lookup only
      // searches below this root, so it finds this layout's own guideline.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only the root's descendants,
      // never the root itself. The cast comes after five lookups, so a wrong root type is reported
      // only if those five children exist.
      ConstraintLayout screenFourImages = (ConstraintLayout) rootView;

      id = R.id.tvFourImagesHint0;
      TextView tvFourImagesHint0 = ViewBindings.findChildViewById(rootView, id);
      if (tvFourImagesHint0 == null) {
        break missingId;
      }

      id = R.id.tvFourImagesHint1;
      TextView tvFourImagesHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFourImagesHint1 == null) {
        break missingId;
      }

      id = R.id.tvFourImagesHint2;
      TextView tvFourImagesHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFourImagesHint2 == null) {
        break missingId;
      }

      id = R.id.tvFourImagesHint3;
      TextView tvFourImagesHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFourImagesHint3 == null) {
        break missingId;
      }

      id = R.id.tvFourImagesQuestion;
      // The generic lookup casts to AppCompatTextView here. A plain TextView carrying this id
      // would throw ClassCastException, not the missing-view error.
      AppCompatTextView tvFourImagesQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvFourImagesQuestion == null) {
        break missingId;
      }

      id = R.id.vFourImagesVariant0Bg;
      View vFourImagesVariant0Bg = ViewBindings.findChildViewById(rootView, id);
      if (vFourImagesVariant0Bg == null) {
        break missingId;
      }

      id = R.id.vFourImagesVariant1Bg;
      View vFourImagesVariant1Bg = ViewBindings.findChildViewById(rootView, id);
      if (vFourImagesVariant1Bg == null) {
        break missingId;
      }

      id = R.id.vFourImagesVariant2Bg;
      View vFourImagesVariant2Bg = ViewBindings.findChildViewById(rootView, id);
      if (vFourImagesVariant2Bg == null) {
        break missingId;
      }

      id = R.id.vFourImagesVariant3Bg;
      View vFourImagesVariant3Bg = ViewBindings.findChildViewById(rootView, id);
      if (vFourImagesVariant3Bg == null) {
        break missingId;
      }

      // Both rootView and screenFourImages receive the same ConstraintLayout, so getRoot() and the
      // screenFourImages field refer to one view.
      return new ScreenFourImagesBinding((ConstraintLayout) rootView, bFourImagesVariant0,
          bFourImagesVariant1, bFourImagesVariant2, bFourImagesVariant3, guideline,
          screenFourImages, tvFourImagesHint0, tvFourImagesHint1, tvFourImagesHint2,
          tvFourImagesHint3, tvFourImagesQuestion, vFourImagesVariant0Bg, vFourImagesVariant1Bg,
          vFourImagesVariant2Bg, vFourImagesVariant3Bg);
    }
    // id holds whichever value was assigned just before the break that left the block. The
    // concatenated message reads, for example, Missing required view with ID:
    // com.d.quiz:id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
