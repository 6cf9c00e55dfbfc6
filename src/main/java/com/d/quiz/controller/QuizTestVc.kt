/*
 * Runs the letter-arranging Test quiz: startQuiz loads the items and refreshes the counters, and
 * doProblem lays out blank cells for the current word plus a shuffled tile for each of its
 * letters. Tile taps and hints both go through variantCheck, which fills cells left to right,
 * takes a life on a wrong pick, and on a finished word either shows the description dialog or
 * schedules a delayed move. doNextMove, reached from that delay, the dialog's onDismissed or
 * skipQuestion, then opens the result screen, the end screen or the next problem. curProblemIndex,
 * currentIndexToFill, the char arrays and the letter view lists are shared state that doProblem
 * rebuilds for each word.
 */
package com.d.quiz.controller

import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.app.BaseApp
import com.d.quiz.app.HINT_COST
import com.d.quiz.app.INTER_TEST
import com.d.quiz.app.MAX_LIVES
import com.d.quiz.app.QuizItem
import com.d.quiz.app.QuizType
import com.d.quiz.app.RewardedType
import com.d.quiz.app.Screen
import com.d.quiz.app.allQuizzesCompleted
import com.d.quiz.dialog.InfoDialog
import com.d.quiz.util.clickSound
import com.d.quiz.util.correctSound
import com.d.quiz.util.incorrectSound
import com.d.quiz.view.QuizProgressView
import com.d.quiz.view.ScrollViewExt
import com.d.quiz.view.ScrollViewListener

class QuizTestVc(mainActivity: MainActivity, container: View) :
    BaseVc(mainActivity, container),
    SharedPreferences.OnSharedPreferenceChangeListener, InfoDialog.Callback {

    companion object {
        /**
         * Pause between finishing a word, or losing the last life, and doNextMove.
         */
        const val NEXT_MOVE_DELAY_MS = 1_000L
    }

    /**
     * Items for this run, read from prefs in startQuiz and indexed by curProblemIndex.
     */
    var items = emptyList<QuizItem>()
    private var curProblemIndex = 0
    /**
     * Progress when the run began; the bar's total is items.size + initialProgress, so 5 already
     * solved and 15 items gives a bar out of 20.
     */
    private var initialProgress = 0
    private val shakeAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.shake)
    private val quizType = QuizType.Test
    /**
     * Bound to the main looper, so the delayed move runs on the UI thread.
     */
    private val handler = Handler(mainActivity.mainLooper)
    /**
     * One shared instance so removeCallbacks can cancel a pending move before another is posted.
     */
    private val nextMoveRunnable = Runnable { doNextMove() }
    /**
     * Letters of the current word in order; currentIndexToFill points into it.
     */
    private var questionChars = charArrayOf()
    /**
     * The same letters shuffled; index i matches the tile at answerLetters[i].
     */
    private var answerChars = charArrayOf()
    private var currentIndexToFill = 0
    private val answerLetters = mutableListOf<View>()
    private val questionLetters = mutableListOf<View>()
    private val layoutInflater = mainActivity.layoutInflater
    /**
     * Set when an already-guessed word is finished; playCorrectSoundIfNeeded plays the sound once
     * and clears it.
     */
    private var shouldPlayCorrectSound = false

    override fun setup() {
        super.setup()

        container.findViewById<TextView>(R.id.tvHintsNum).text = HINT_COST.toString()
        container.findViewById<View>(R.id.bUseHint).setOnClickListener {
            clickSound()
            // With the infinite purchase, hints cost nothing.
            if (BaseApp.prefs.areInfiniteLivesBought) {
                openNextLetter()
                return@setOnClickListener
            }

            // A hint costs 10 hint points
            val hints = BaseApp.prefs.hintsCount
            // Points are taken only when there are enough; otherwise a rewarded offer is shown and
            // nothing is opened.
            if (hints >= HINT_COST) {
                BaseApp.prefs.hintsCount = hints - HINT_COST
                openNextLetter()
            } else {
                mainActivity.showOfferDialog(RewardedType.Hints)
            }
        }
        container.findViewById<View>(R.id.ibSkip).setOnClickListener {
            clickSound()
            // Skip does not advance by itself; it only opens the rewarded offer.
            mainActivity.showOfferDialog(RewardedType.SkipQuiz)
        }

        container.findViewById<ScrollViewExt>(R.id.scrollView)
            .setScrollViewListener(object : ScrollViewListener {
                override fun onScrollChanged(
                    scrollView: ScrollViewExt?,
                    x: Int,
                    y: Int,
                    oldx: Int,
                    oldy: Int
                ) {
                    // canScrollVertically(1) is true while content remains below, so the indicator
                    // shows only until the bottom is reached.
                    if (container.findViewById<View>(R.id.scrollView).canScrollVertically(1)) {
                        container.findViewById<View>(R.id.ivIndicator).visibility = View.VISIBLE
                    } else {
                        container.findViewById<View>(R.id.ivIndicator).visibility = View.GONE
                    }
                }
            })

        // Registered so the hint count on screen follows changes to the stored value.
        BaseApp.prefs.registerListener(this)
    }

    fun startQuiz() {
        shouldPlayCorrectSound = false
        items = BaseApp.prefs.getQuizItems(quizType)
        curProblemIndex = 0
        initialProgress = quizType.progress
        // Lives are reset only on a fresh run; a run resumed with progress keeps its remaining
        // lives.
        if (initialProgress == 0) {
            resetLife()
        }

        updateHints()
        updateLives()
        updateSolvedText()
        updateProgress()
        doProblem()
    }

    /**
     * Resumes the current problem after lives are restored; filled cells stay, and the tiles, hint
     * and skip disabled when lives ran out are enabled again.
     */
    fun continueQuiz() {
        shouldPlayCorrectSound = false
        resetLife()
        updateLives()
        enableButtons()
    }

    private fun resetLife() {
        quizType.lives = MAX_LIVES
    }

    private fun updateProgress() {
        // Deferred with post, so the progress view is updated on a later turn of the UI loop.
        mainActivity.findViewById<View>(R.id.quizProgressView).post {
            mainActivity.findViewById<QuizProgressView>(R.id.quizProgressView)
                .setProgress(
                    quizType.progress,
                    items.size + initialProgress
                )
        }
    }

    private fun updateSolvedText() {
        mainActivity.findViewById<TextView>(R.id.tvGameProgress).text =
            quizType.progress.toString()
    }

    private fun updateLives() {
        mainActivity.findViewById<TextView>(R.id.tvLives).text =
            if (BaseApp.prefs.areInfiniteLivesBought) mainActivity.getString(R.string.infinity_sign)
            else quizType.lives.toString()
    }

    private fun updateHints() {
        mainActivity.findViewById<TextView>(R.id.tvHints).text =
            if (BaseApp.prefs.areInfiniteLivesBought) mainActivity.getString(R.string.infinity_sign)
            else BaseApp.prefs.hintsCount.toString()
    }

    private fun scheduleNextMove() {
        // Removing first keeps at most one move pending.
        handler.removeCallbacks(nextMoveRunnable)
        handler.postDelayed(nextMoveRunnable, NEXT_MOVE_DELAY_MS)

        // An interstitial is shown on every fourth problem instead of the correct sound
        if (curProblemIndex > 0 && curProblemIndex % INTER_TEST == 0) {
            mainActivity.showInter()
        } else {
            playCorrectSoundIfNeeded()
        }
    }

    private fun doNextMove() {
        // Running out of lives is checked before the last-item case, so it wins when both hold.
        if (!BaseApp.prefs.areInfiniteLivesBought && quizType.lives <= 0) {
            saveRecord()
            gameOver()
        } else if (curProblemIndex + 1 >= items.size) {
            saveRecord()
            allDone()
        } else {
            curProblemIndex++
            doProblem()
        }
    }

    private fun saveRecord() {
        quizType.record = quizType.progress
    }

    private fun doProblem() {
        // Hint and skip were disabled when the previous word was finished.
        enableUiButtons()
        currentIndexToFill = 0

        val quizItem = items[curProblemIndex]
        val text = mainActivity.getString(quizItem.nameResId)
        val lowercaseText = text.lowercase()

        // Lowercasing both arrays makes tile letters compare equal to cell letters.
        questionChars = lowercaseText.toCharArray()
        answerChars = lowercaseText.toCharArray()

        answerChars.shuffle()

        container.findViewById<ViewGroup>(R.id.questionLettersContainer).removeAllViews()
        questionLetters.clear()

        var currentQuestionLine = createNewQuestionLine()
        container.findViewById<ViewGroup>(R.id.questionLettersContainer).addView(currentQuestionLine)

        for (letter in questionChars) {
            // Question rows hold 8 cells, so a 10-letter word gives rows of 8 and 2.
            if (currentQuestionLine.childCount == 8) {
                currentQuestionLine = createNewQuestionLine()
                container.findViewById<ViewGroup>(R.id.questionLettersContainer).addView(currentQuestionLine)
            }

            val view = layoutInflater.inflate(R.layout.item_question_letter, currentQuestionLine, false)
            val tvQuestionLetter = view.findViewById<TextView>(R.id.tvQuestionLetter)
            // Cells start blank and are filled by variantCheck.
            tvQuestionLetter.text = ""
            currentQuestionLine.addView(view)
            questionLetters.add(view)
        }

        container.findViewById<ViewGroup>(R.id.answerLettersContainer).removeAllViews()
        answerLetters.clear()

        var currentAnswerLine = createNewAnswerLine()
        container.findViewById<ViewGroup>(R.id.answerLettersContainer).addView(currentAnswerLine)

        for (index in answerChars.indices) {
            // Answer rows hold 7 tiles, so 10 letters give rows of 7 and 3.
            if (currentAnswerLine.childCount == 7) {
                currentAnswerLine = createNewAnswerLine()
                container.findViewById<ViewGroup>(R.id.answerLettersContainer)
                    .addView(currentAnswerLine)
            }

            val view = layoutInflater.inflate(R.layout.item_answer_letter, currentAnswerLine, false)
            val tvAnswerLetter = view.findViewById<TextView>(R.id.tvAnswerLetter)
            tvAnswerLetter.text = answerChars[index].toString()
            currentAnswerLine.addView(view)
            // The captured index ties the tap to answerChars[index] and answerLetters[index].
            view.setOnClickListener { variantCheck(index) }
            answerLetters.add(view)
        }

        container.findViewById<ImageView>(R.id.ivTestQuestion)
            .setImageResource(quizItem.imgResId)
        container.findViewById<TextView>(R.id.tvTestHint).setText(quizItem.hintResId)

        // Posted so the check runs after the new views are laid out; the scroll listener only
        // fires when the user scrolls.
        container.findViewById<ViewGroup>(R.id.scrollView).post {
            if (container.findViewById<ScrollViewExt>(R.id.scrollView).canScrollVertically(1)) {
                container.findViewById<View>(R.id.ivIndicator).visibility = View.VISIBLE
            } else {
                container.findViewById<View>(R.id.ivIndicator).visibility = View.GONE
            }
        }
    }

    private fun createNewQuestionLine(): LinearLayout {
        return layoutInflater.inflate(
            R.layout.item_test_line, container
                .findViewById<ViewGroup>(R.id.questionLettersContainer), false
        ) as LinearLayout
    }

    private fun createNewAnswerLine(): LinearLayout {
        return layoutInflater.inflate(
            R.layout.item_test_line, container
                .findViewById<ViewGroup>(R.id.answerLettersContainer), false
        ) as LinearLayout
    }

    private fun openNextLetter() {
        // Stops once every cell is filled; questionChars[currentIndexToFill] would be out of
        // range.
        if (currentIndexToFill >= questionChars.size) return

        val charAtPositionToFill = questionChars[currentIndexToFill]
        for (index in answerChars.indices) {
            // A VISIBLE tile is unused, and the first unused tile with the needed letter is
            // picked. With duplicate letters, any matching tile works.
            if (answerChars[index] == charAtPositionToFill && answerLetters[index].visibility == View.VISIBLE) {
                variantCheck(index)
                break
            }
        }
    }

    private fun variantCheck(userPickedIndex: Int) {
        // Precondition: currentIndexToFill < questionChars.size. Once the word is done, every tile
        // is INVISIBLE and gets no taps.
        val charAtPositionToFill = questionChars[currentIndexToFill]
        val userPickedChar = answerChars[userPickedIndex]
        val userPickedView = answerLetters[userPickedIndex]

        // Letters are compared, not tile positions, so either of two equal letters fills the cell.
        if (charAtPositionToFill == userPickedChar) {
            val currentQuestionLetterView = questionLetters[currentIndexToFill]
            currentQuestionLetterView.findViewById<ImageView>(R.id.ivQuestionLetterBg)
                .setImageResource(R.drawable.letter_opened_card_blue)
            currentQuestionLetterView.findViewById<TextView>(R.id.tvQuestionLetter).text =
                charAtPositionToFill.toString()
            // INVISIBLE keeps the tile's space so the rows don't shift, and it marks the tile as
            // used for openNextLetter.
            userPickedView.visibility = View.INVISIBLE
            currentIndexToFill++

            if (currentIndexToFill == questionChars.size) {
                // Hint and skip stay off until the next move; doProblem enables them again.
                disableUiButtons()

                val currentQuizItem = items[curProblemIndex]
                // Checked before setIsGuessed below, so the description dialog appears only the
                // first time a word is solved.
                if (BaseApp.prefs.isGuessed(currentQuizItem.id)) {
                    shouldPlayCorrectSound = true
                    scheduleNextMove()
                } else {
                    correctSound()

                    val infoDialog = InfoDialog.create(mainActivity.getString(currentQuizItem.descriptionResId))
                    // Dismissing the dialog calls onDismissed, which moves on with no delay.
                    infoDialog.callback = this
                    infoDialog.show(mainActivity.supportFragmentManager, "info")
                }
                BaseApp.prefs.setIsGuessed(currentQuizItem.id, quizType)
                updateSolvedText()
                updateProgress()

                // Each finished word earns one hint point, including replays.
                BaseApp.prefs.hintsCount += 1
                updateHints()
            } else {
                clickSound()
            }
        } else {
            incorrectSound()
            userPickedView.startAnimation(shakeAnimation)
            // A wrong pick leaves currentIndexToFill unchanged, so the same cell is still waiting.
            quizType.lives -= 1
            updateLives()
            if (!BaseApp.prefs.areInfiniteLivesBought && quizType.lives <= 0) {
                // Tiles, hint and skip are disabled so no further picks happen before the delayed
                // move reaches the result screen.
                disableButtons()
                scheduleNextMove()
            }
        }
    }

    /**
     * Only hint and skip; disableButtons also covers the tiles.
     */
    private fun disableUiButtons() {
        container.findViewById<View>(R.id.bUseHint).isEnabled = false
        container.findViewById<View>(R.id.ibSkip).isEnabled = false
    }

    private fun enableUiButtons() {
        container.findViewById<View>(R.id.bUseHint).isEnabled = true
        container.findViewById<View>(R.id.ibSkip).isEnabled = true
    }

    private fun disableButtons() {
        for (answerLetter in answerLetters) {
            answerLetter.isEnabled = false
        }
        disableUiButtons()
    }

    private fun enableButtons() {
        for (answerLetter in answerLetters) {
            answerLetter.isEnabled = true
        }
        enableUiButtons()
    }

    /**
     * Any changed key refreshes the hint count.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        updateHints()
    }

    /**
     * Marks the current item guessed without the dialog or a hint point, then advances at once
     * with no delay.
     */
    fun skipQuestion() {
        val currentQuizItem = items[curProblemIndex]
        BaseApp.prefs.setIsGuessed(currentQuizItem.id, quizType)
        updateSolvedText()
        updateProgress()
        doNextMove()
    }

    private fun gameOver() {
        mainActivity.show(Screen.Result)
    }

    private fun allDone() {
        // allQuizzesCompleted decides between the win screen and the all-done screen.
        if (allQuizzesCompleted()) {
            mainActivity.show(Screen.Win)
        } else {
            mainActivity.show(Screen.AllDone)
        }
    }

    override fun onDismissed() {
        // Uses the same interstitial rule as scheduleNextMove, which this path skips.
        if (curProblemIndex > 0 && curProblemIndex % INTER_TEST == 0) {
            mainActivity.showInter()
        }
        doNextMove()
    }

    /**
     * When scheduleNextMove shows an interstitial instead, the flag stays set for a later call;
     * passing cancel = true drops it without playing.
     */
    fun playCorrectSoundIfNeeded(cancel: Boolean = false) {
        if (cancel) {
            shouldPlayCorrectSound = false
            return
        }

        if (shouldPlayCorrectSound) {
            correctSound()
            shouldPlayCorrectSound = false
        }
    }
}
