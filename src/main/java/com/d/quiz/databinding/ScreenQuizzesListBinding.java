/*
 * Binds the screen_quizzes_list layout: a FrameLayout root containing a ListView of quizzes. Each
 * inflate call builds the views and hands the root to bind. bind looks up only the list by id and
 * exposes the root itself as screenQuizzes, so one lookup decides success or the missing-view
 * exception.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.quiz.R;

public final class ScreenQuizzesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvQuizzes;

  @NonNull
  public final FrameLayout screenQuizzes;

  private ScreenQuizzesListBinding(@NonNull FrameLayout rootView, @NonNull ListView lvQuizzes,
      @NonNull FrameLayout screenQuizzes) {
    this.rootView = rootView;
    this.lvQuizzes = lvQuizzes;
    this.screenQuizzes = screenQuizzes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenQuizzesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenQuizzesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by addView only when requested. A null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.screen_quizzes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenQuizzesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lvQuizzes;
      ListView lvQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (lvQuizzes == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast. A non-FrameLayout root throws ClassCastException.
      FrameLayout screenQuizzes = (FrameLayout) rootView;

      return new ScreenQuizzesListBinding((FrameLayout) rootView, lvQuizzes, screenQuizzes);
    }
    // With a single lookup, this path always reports the lvQuizzes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
