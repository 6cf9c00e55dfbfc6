/*
 * Wraps the item_question_letter layout: a FrameLayout root with a background image and a letter
 * text, each found once by id so callers can use fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind either returns an instance with every field set or throws, so a
 * binding never holds a missing view.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.quiz.R;

public final class ItemQuestionLetterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQuestionLetterBg;

  @NonNull
  public final TextView tvQuestionLetter;

  private ItemQuestionLetterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivQuestionLetterBg, @NonNull TextView tvQuestionLetter) {
    this.rootView = rootView;
    this.ivQuestionLetterBg = ivQuestionLetterBg;
    this.tvQuestionLetter = tvQuestionLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout parameters.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_question_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionLetterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivQuestionLetterBg;
      ImageView ivQuestionLetterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionLetterBg == null) {
        break missingId;
      }

      id = R.id.tvQuestionLetter;
      TextView tvQuestionLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionLetter == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ItemQuestionLetterBinding((FrameLayout) rootView, ivQuestionLetterBg,
          tvQuestionLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
