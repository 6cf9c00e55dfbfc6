/*
 * Gives typed, final access to the six views of the screen_start layout, root included. inflate
 * creates the layout and passes its root to bind. bind looks up the five required children by id,
 * casts the root to ConstraintLayout and builds the binding, and it throws a NullPointerException
 * naming the first child it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.d.quiz.R;

public final class ScreenStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bOtherGames;

  @NonNull
  public final AppCompatButton bStart;

  /**
   * Typed TextView whatever its id suggests, so callers get TextView members on it, and the
   * lookup's cast requires a TextView or subclass at that id.
   */
  @NonNull
  public final TextView imageView23;

  @NonNull
  public final ShapedImageView ivCover;

  @NonNull
  public final ImageView ivCoverFrame;

  @NonNull
  public final ConstraintLayout screenStart;

  private ScreenStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bOtherGames, @NonNull AppCompatButton bStart,
      @NonNull TextView imageView23, @NonNull ShapedImageView ivCover,
      @NonNull ImageView ivCoverFrame, @NonNull ConstraintLayout screenStart) {
    this.rootView = rootView;
    this.bOtherGames = bOtherGames;
    this.bStart = bStart;
    this.imageView23 = imageView23;
    this.ivCover = ivCover;
    this.ivCoverFrame = ivCoverFrame;
    this.screenStart = screenStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params. attachToRoot is false so the returned root
    // is the layout's own view, and addView attaches it afterwards. A true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.screen_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStartBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // The first failed lookup decides the message. For example, if both bStart and ivCover are
    // missing, id equals R.id.bStart at the break.
    missingId: {
      id = R.id.bOtherGames;
      AppCompatButton bOtherGames = ViewBindings.findChildViewById(rootView, id);
      if (bOtherGames == null) {
        break missingId;
      }

      id = R.id.bStart;
      AppCompatButton bStart = ViewBindings.findChildViewById(rootView, id);
      if (bStart == null) {
        break missingId;
      }

      id = R.id.imageView23;
      TextView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverFrame;
      ImageView ivCoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFrame == null) {
        break missingId;
      }

      // The root is cast because the child search does not include rootView itself. A root of
      // another type throws ClassCastException after the five lookups succeed.
      ConstraintLayout screenStart = (ConstraintLayout) rootView;

      // bOtherGames and bStart share a type, so swapping their arguments would compile and bind
      // each button to the other's field.
      return new ScreenStartBinding((ConstraintLayout) rootView, bOtherGames, bStart, imageView23,
          ivCover, ivCoverFrame, screenStart);
    }
    // Converts the int id to its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
