package com.d.quiz.app;

import com.d.quiz.R;
import com.d.quiz.data.QuizDataKt;

/**
 * The quizzes, in the order the quizzes list shows them. None must stay last: the list shows every
 * value but the last, and a row position is mapped back with values()[position].
 * <p>
 * Record, progress and lives are not held here: each getter and setter reads or writes this
 * type's values in BaseApp.prefs, so they must not be used before BaseApp has set prefs.
 */
public enum QuizType {
    FourWords(R.drawable.cover_four_words, R.string.quiz_four_words),
    FourImages(R.drawable.cover_four_images, R.string.quiz_four_images),
    TimeChallenge(R.drawable.cover_time_challenge, R.string.quiz_time_challenge),
    SixImages(R.drawable.cover_six_images, R.string.quiz_six_images),
    Test(R.drawable.cover_test, R.string.quiz_test),
    None(0, 0);

    private final int coverResId;
    private final int titleResId;

    QuizType(int coverResId, int titleResId) {
        this.coverResId = coverResId;
        this.titleResId = titleResId;
    }

    public int getCoverResId() {
        return coverResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getRecord() {
        return BaseApp.Companion.getPrefs().getRecord(this);
    }

    /**
     * Prefs keeps the higher of the stored record and this value.
     */
    public void setRecord(int record) {
        BaseApp.Companion.getPrefs().setRecord(this, record);
    }

    /**
     * Items guessed in the current round of this quiz.
     */
    public int getProgress() {
        return BaseApp.Companion.getPrefs().getProgress(this);
    }

    /**
     * Lives left, or for TimeChallenge the seconds left.
     */
    public int getLives() {
        return BaseApp.Companion.getPrefs().getLives(this);
    }

    public void setLives(int lives) {
        BaseApp.Companion.getPrefs().setLives(this, lives);
    }

    /**
     * True once the record has reached the number of quiz items. It reads the record, not the
     * progress, so it stays true after resetProgress(). Always false for None.
     */
    public boolean isCompleted() {
        return this != None && getRecord() >= QuizDataKt.getQuizItems().size();
    }

    /**
     * Clears this type's guessed list, so the next round starts from zero. The record is kept.
     */
    public void resetProgress() {
        BaseApp.Companion.getPrefs().resetGuessed(this);
    }
}
