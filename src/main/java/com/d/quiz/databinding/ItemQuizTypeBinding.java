/*
 * Binds the item_quiz_type layout: a ConstraintLayout holding a guideline, cover and star images,
 * and name, progress and record texts. Each inflate call builds the view tree and passes it to
 * bind. bind looks up all six children in a fixed order and either builds an instance holding them
 * all or throws.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.quiz.R;

public final class ItemQuizTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRecord;

  private ItemQuizTypeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivCover, @NonNull ImageView ivStar, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivCover = ivCover;
    this.ivStar = ivStar;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the XML root have no container to be
    // resolved against. Use the three-argument form when the item goes into a list or other group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent only when asked, and that addView
    // call throws if parent is null.
    View root = inflater.inflate(R.layout.item_quiz_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If both ivCover and tvName are absent, the block breaks at
    // ivCover and the exception names only that id.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // findChildViewById is generic, so the assignment casts the result. A view with this id but
      // of another class fails with ClassCastException rather than reaching the missing-view path.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      return new ItemQuizTypeBinding((ConstraintLayout) rootView, guideline, ivCover, ivStar,
          tvName, tvProgress, tvRecord);
    }
    // getResourceName turns the numeric id into its package:type/name text, such as
    // com.d.quiz:id/tvRecord, which gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
