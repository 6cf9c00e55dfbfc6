/*
 * Runs a four-choice quiz screen: either one picture with four name buttons, or one name with four
 * picture buttons. startQuiz loads the items and sets lives or the timer, and doProblem builds the
 * four options for the current item and shows them. A click goes to variantCheck, which marks the
 * answer and updates lives, progress and hints. Play then moves on either through a delayed
 * runnable (doNextMove) or, for a first-time correct answer, through the info dialog's
 * onDismissed. In TimeChallenge, currentQuiz.lives holds the seconds left and is kept in step by
 * the timer callbacks; setup must run before startQuiz because it fills the lateinit button lists.
 */
package com.d.quiz.controller

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import cn.gavinliu.android.lib.shapedimageview.ShapedImageView
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.app.BaseApp
import com.d.quiz.app.INTER_4_VARIANTS
import com.d.quiz.app.MAX_LIVES
import com.d.quiz.app.MAX_SECONDS
import com.d.quiz.app.PENALTY_SECONDS
import com.d.quiz.app.QuizItem
import com.d.quiz.app.QuizType
import com.d.quiz.app.Screen
import com.d.quiz.app.TAG
import com.d.quiz.app.allQuizzesCompleted
import com.d.quiz.data.quizItems
import com.d.quiz.dialog.InfoDialog
import com.d.quiz.util.QuizTimerHandler
import com.d.quiz.util.correctSound
import com.d.quiz.util.incorrectSound
import com.d.quiz.view.QuizProgressView

class QuizFourVariantsVc(
    mainActivity: MainActivity,
    container: View
) : BaseVc(mainActivity, container), QuizTimerHandler.Callback, InfoDialog.Callback {

    companion object {
        /**
         * Pause between a resolved answer and the next problem, so the coloured result stays
         * visible; TimeChallenge uses the shorter delay.
         */
        const val NEXT_MOVE_DELAY_MS = 1_000L
        const val NEXT_MOVE_DELAY_TIME_CHALLENGE_MS = 300L
    }

    /**
     * Problems for the current quiz, read from prefs in startQuiz and walked by curProblemIndex.
     */
    var items = emptyList<QuizItem>()
    private var curProblemIndex = 0
    /**
     * Progress value when the quiz started; the progress bar's maximum is items.size plus this,
     * e.g. 10 already solved with 20 items gives a maximum of 30.
     */
    private var initialProgress = 0
    /**
     * Set when a correct answer does not open the dialog; playCorrectSoundIfNeeded plays the sound
     * later and clears the flag.
     */
    private var shouldPlayCorrectSound = false
    private val handler = Handler(mainActivity.mainLooper)
    /**
     * Created on first use; pauseTimer at the dialog step is called in every mode, so it can be
     * created outside TimeChallenge too.
     */
    private val timer by lazy { QuizTimerHandler(this) }
    /**
     * The four options for the current problem; index i matches button i in both layouts.
     */
    private val variants = mutableListOf<QuizItem>()
    /**
     * One shared instance so removeCallbacks can cancel a pending move before a new one is posted
     * or the screen ends.
     */
    private val nextMoveRunnable = Runnable { doNextMove() }

    private val currentQuiz get() = mainActivity.currentQuiz
    /**
     * True when another item follows and play may continue, e.g. 5 items at index 3 gives 4 < 5,
     * with lives left or infinite lives bought.
     */
    private val hasNextMove: Boolean get() = curProblemIndex + 1 < items.size && (currentQuiz.lives > 0 || BaseApp.prefs.areInfiniteLivesBought)
    /**
     * && binds tighter than ||, so FourWords always uses the word layout, while TimeChallenge
     * alternates: even indices (0, 2, …) show words and odd ones show images.
     */
    private val isFourWordsProblem get() = currentQuiz == QuizType.FourWords || currentQuiz == QuizType.TimeChallenge && curProblemIndex % 2 == 0

    private val isTimeChallenge get() = currentQuiz == QuizType.TimeChallenge

    // four images
    private val fourImagesContainer = mainActivity.findViewById<View>(R.id.screenFourImages)
    private val bFourImagesVariant0 = fourImagesContainer.findViewById<ShapedImageView>(R.id.bFourImagesVariant0)
    private val bFourImagesVariant1 = fourImagesContainer.findViewById<ShapedImageView>(R.id.bFourImagesVariant1)
    private val bFourImagesVariant2 = fourImagesContainer.findViewById<ShapedImageView>(R.id.bFourImagesVariant2)
    private val bFourImagesVariant3 = fourImagesContainer.findViewById<ShapedImageView>(R.id.bFourImagesVariant3)
    /**
     * Filled in setup; using these lists before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var fourImagesButtons: List<ShapedImageView>
    private lateinit var fourImagesButtonBackgrounds: List<View>
    private lateinit var fourImagesHints: List<TextView>

    // four words
    private val fourWordsContainer = mainActivity.findViewById<View>(R.id.screenFourWords)
    private val bFourWordsVariant0 = fourWordsContainer.findViewById<AppCompatButton>(R.id.bFourWordsVariant0)
    private val bFourWordsVariant1 = fourWordsContainer.findViewById<AppCompatButton>(R.id.bFourWordsVariant1)
    private val bFourWordsVariant2 = fourWordsContainer.findViewById<AppCompatButton>(R.id.bFourWordsVariant2)
    private val bFourWordsVariant3 = fourWordsContainer.findViewById<AppCompatButton>(R.id.bFourWordsVariant3)
    private lateinit var fourWordsButtons: List<Button>

    /**
     * Each click listener disables its own button before checking, so one wrong option cannot be
     * picked twice while the others stay active.
     */
    override fun setup() {
        super.setup()
        // four images
        fourImagesButtons = listOf(bFourImagesVariant0, bFourImagesVariant1, bFourImagesVariant2, bFourImagesVariant3)
        fourImagesHints = listOf(
            fourImagesContainer.findViewById(R.id.tvFourImagesHint0),
            fourImagesContainer.findViewById(R.id.tvFourImagesHint1),
            fourImagesContainer.findViewById(R.id.tvFourImagesHint2),
            fourImagesContainer.findViewById(R.id.tvFourImagesHint3)
        )
        fourImagesButtonBackgrounds = listOf(
            fourImagesContainer.findViewById(R.id.vFourImagesVariant0Bg),
            fourImagesContainer.findViewById(R.id.vFourImagesVariant1Bg),
            fourImagesContainer.findViewById(R.id.vFourImagesVariant2Bg),
            fourImagesContainer.findViewById(R.id.vFourImagesVariant3Bg)
        )
        bFourImagesVariant0.setOnClickListener {
            bFourImagesVariant0.isEnabled = false
            variantCheck(0)
        }
        bFourImagesVariant1.setOnClickListener {
            bFourImagesVariant1.isEnabled = false
            variantCheck(1)
        }
        bFourImagesVariant2.setOnClickListener {
            bFourImagesVariant2.isEnabled = false
            variantCheck(2)
        }
        bFourImagesVariant3.setOnClickListener {
            bFourImagesVariant3.isEnabled = false
            variantCheck(3)
        }

        // four words
        fourWordsButtons = listOf(bFourWordsVariant0, bFourWordsVariant1, bFourWordsVariant2, bFourWordsVariant3)
        bFourWordsVariant0.setOnClickListener {
            bFourWordsVariant0.isEnabled = false
            variantCheck(0)
        }
        bFourWordsVariant1.setOnClickListener {
            bFourWordsVariant1.isEnabled = false
            variantCheck(1)
        }
        bFourWordsVariant2.setOnClickListener {
            bFourWordsVariant2.isEnabled = false
            variantCheck(2)
        }
        bFourWordsVariant3.setOnClickListener {
            bFourWordsVariant3.isEnabled = false
            variantCheck(3)
        }
    }

    /**
     * With progress above zero, the stored lives are kept; in TimeChallenge they are seconds, so
     * 42 restarts the timer at 42000 ms. A fresh start refills lives instead.
     */
    fun startQuiz() {
        shouldPlayCorrectSound = false
        items = BaseApp.prefs.getQuizItems(currentQuiz)
        curProblemIndex = 0
        initialProgress = currentQuiz.progress
        if (initialProgress > 0) {
            if (isTimeChallenge) {
                timer.resetTimer((currentQuiz.lives * 1000).toLong())
                timer.startTimer()
            }
        } else {
            resetLife()
        }
        updateHints()
        updateLives()
        updateSolvedText()
        updateProgress()
        doProblem()
    }

    /**
     * Refills lives and re-enables the same problem without changing curProblemIndex or variants,
     * and clears the green and red backgrounds from the earlier attempt.
     */
    fun continueQuiz() {
        shouldPlayCorrectSound = false
        resetLife()
        updateLives()
        resetButtonsState()
        enableButtons()
    }

    /**
     * In TimeChallenge, lives stores MAX_SECONDS as the starting time in seconds; in the other
     * modes it is a count of tries.
     */
    private fun resetLife() {
        if (isTimeChallenge) {
            timer.resetTimer(MAX_SECONDS * 1000L)
            timer.startTimer()
            currentQuiz.lives = MAX_SECONDS
        } else {
            currentQuiz.lives = MAX_LIVES
        }
    }

    private fun resetButtonsState() {
        if (isFourWordsProblem) {
            resetFourWordsButtonsState()
        } else {
            resetFourImagesButtonsState()
        }
    }

    private fun resetFourImagesButtonsState() {
        for (i in fourImagesButtons.indices) {
            fourImagesButtons[i].setImageResource(variants[i].imgResId)
            fourImagesButtonBackgrounds[i].setBackgroundResource(R.drawable.frame_9patch_blue)
            // A blank hint string hides the label instead of showing an empty one.
            val hint = mainActivity.getString(variants[i].hintResId)
            if (hint.isBlank()) {
                fourImagesHints[i].visibility = View.GONE
            } else {
                fourImagesHints[i].apply {
                    text = hint
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun resetFourWordsButtonsState() {
        for ((i, button) in fourWordsButtons.withIndex()) {
            button.setText(variants[i].nameResId)
            button.setBackgroundResource(R.drawable.simple_button_9patch_blue)
        }
    }

    /**
     * The progress is read when the posted runnable runs on the view's queue, not when it is
     * posted.
     */
    private fun updateProgress() {
        mainActivity.findViewById<View>(R.id.quizProgressView).post {
            mainActivity.findViewById<QuizProgressView>(R.id.quizProgressView).setProgress(
                currentQuiz.progress,
                items.size + initialProgress
            )
        }
    }

    /**
     * The correct option is found by comparing images with items[curProblemIndex]; doProblem keeps
     * the images unique, so exactly one index matches. Example: a wrong pick with 1 life left
     * drops lives to 0, reveals the right option and schedules a move that doNextMove turns into
     * gameOver.
     */
    private fun variantCheck(userPickedIndex: Int) {
        var correctIndex = 0
        for ((i, variant) in variants.withIndex()) {
            if (variant.imgResId == items[curProblemIndex].imgResId) {
                correctIndex = i
            }
        }
        if (correctIndex == userPickedIndex) {
            disableButtons()
            setVariantBg(userPickedIndex, true)
            // A correct answer adds 5 s, and lives is copied from the timer so both stay equal.
            if (isTimeChallenge) {
                timer.add(5_000L)
                currentQuiz.lives = timer.timeLeftS
            }
            val item = variants[userPickedIndex]
            // This check must come before setIsGuessed below, or the description dialog would
            // never appear. On a first guess the timer is paused until onDismissed, which then
            // advances instead of the runnable.
            if (!BaseApp.prefs.isGuessed(item.id)) {
                correctSound()
                timer.pauseTimer()
                val infoDialog = InfoDialog.create(mainActivity.getString(item.descriptionResId))
                infoDialog.callback = this
                infoDialog.show(mainActivity.supportFragmentManager, "info")
            } else {
                shouldPlayCorrectSound = true
                scheduleNextMove()
            }
            BaseApp.prefs.setIsGuessed(item.id, currentQuiz)
            updateSolvedText()
            updateProgress()
            BaseApp.prefs.hintsCount += 1
            updateHints()
        } else {
            incorrectSound()
            setVariantBg(userPickedIndex, false)
            if (isTimeChallenge) {
                // In TimeChallenge a wrong answer only costs time; that mode ends through
                // onTimerFinish, not through lives.
                timer.add(-PENALTY_SECONDS * 1000L)
                currentQuiz.lives = timer.timeLeftS
            } else {
                currentQuiz.lives -= 1
                updateLives()
                // With infinite lives a wrong answer never ends the problem, so the player keeps
                // picking until correct.
                if (!BaseApp.prefs.areInfiniteLivesBought && currentQuiz.lives <= 0) {
                    setVariantBg(correctIndex, true)
                    disableButtons()
                    scheduleNextMove()
                }
            }
        }
    }

    /**
     * Uses the layout of the current index, so it must be called before curProblemIndex moves on.
     */
    private fun setVariantBg(index: Int, isCorrect: Boolean) {
        if (isFourWordsProblem) {
            val bgResId = if (isCorrect) R.drawable.test_button_right_9patch_blue else R.drawable.test_button_wrong_9patch_blue
            fourWordsButtons[index].setBackgroundResource(bgResId)
        } else {
            val bgResId = if (isCorrect) R.drawable.frame_correct_9patch else R.drawable.frame_wrong_9patch
            fourImagesButtonBackgrounds[index].setBackgroundResource(bgResId)
        }
    }

    private fun updateSolvedText() {
        mainActivity.findViewById<TextView>(R.id.tvGameProgress).text = currentQuiz.progress.toString()
    }

    private fun updateLives() {
        mainActivity.findViewById<TextView>(R.id.tvLives).text = if (BaseApp.prefs.areInfiniteLivesBought) {
            mainActivity.getString(R.string.infinity_sign)
        } else {
            currentQuiz.lives.toString()
        }
    }

    private fun updateHints() {
        mainActivity.findViewById<TextView>(R.id.tvHints).text = if (BaseApp.prefs.areInfiniteLivesBought) {
            mainActivity.getString(R.string.infinity_sign)
        } else {
            BaseApp.prefs.hintsCount.toString()
        }
    }

    private fun disableButtons() {
        if (isFourWordsProblem) {
            for (button in fourWordsButtons) {
                button.isEnabled = false
            }
        } else {
            for (button in fourImagesButtons) {
                button.isEnabled = false
            }
        }
    }

    private fun enableButtons() {
        if (isFourWordsProblem) {
            for (button in fourWordsButtons) {
                button.isEnabled = true
            }
        } else {
            for (button in fourImagesButtons) {
                button.isEnabled = true
            }
        }
    }

    /**
     * Removing any pending runnable first keeps at most one move queued. When another item follows
     * and the index is a nonzero multiple of INTER_4_VARIANTS, the interstitial is shown and the
     * deferred sound is left unplayed here.
     */
    private fun scheduleNextMove() {
        val delay = if (isTimeChallenge) NEXT_MOVE_DELAY_TIME_CHALLENGE_MS else NEXT_MOVE_DELAY_MS
        handler.removeCallbacks(nextMoveRunnable)
        handler.postDelayed(nextMoveRunnable, delay)
        if (hasNextMove) {
            if (curProblemIndex > 0 && curProblemIndex % INTER_4_VARIANTS == 0) {
                mainActivity.showInter()
                return
            }
        }
        playCorrectSoundIfNeeded()
    }

    /**
     * TimeChallenge ignores lives here and stops only at the end of the list or on timer expiry.
     * Other modes check lives before the end of the list, so running out on the last item still
     * goes to the result screen.
     */
    private fun doNextMove() {
        if (isTimeChallenge) {
            if (curProblemIndex + 1 >= items.size) {
                saveRecord()
                allDone()
                timer.stopTimer()
            } else {
                curProblemIndex++
                doProblem()
            }
        } else {
            if (!BaseApp.prefs.areInfiniteLivesBought && currentQuiz.lives <= 0) {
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
    }

    private fun saveRecord() {
        // Overwrites the record with the current progress, whether or not it is higher.
        currentQuiz.record = currentQuiz.progress
    }

    private fun allDone() {
        if (allQuizzesCompleted()) {
            mainActivity.show(Screen.Win)
        } else {
            mainActivity.show(Screen.AllDone)
        }
    }

    private fun gameOver() {
        mainActivity.show(Screen.Result)
    }

    /**
     * The correct item is added first, then three random ones with images not already present.
     * quizItems needs at least four different images or the loop never ends. Shuffling hides the
     * correct position, which variantCheck finds again by image.
     */
    private fun doProblem() {
        variants.clear()
        val correctVariant = items[curProblemIndex]
        Log.d(TAG, "add correct variant ${mainActivity.getString(correctVariant.nameResId)}")
        variants.add(correctVariant)
        repeat(3) {
            var newVariant: QuizItem
            do {
                newVariant = quizItems.random()
                Log.d(TAG, "newVariant = ${mainActivity.getString(newVariant.nameResId)}")
            } while (contains(newVariant))
            Log.d(TAG, "add newVariant ${mainActivity.getString(newVariant.nameResId)}")
            variants.add(newVariant)
        }
        variants.shuffle()
        // Exactly one of the two containers is visible; the word layout shows the picture with its
        // hint, and the image layout shows the name as the question.
        if (isFourWordsProblem) {
            fourWordsContainer.visibility = View.VISIBLE
            fourImagesContainer.visibility = View.GONE
            fourWordsContainer.findViewById<ImageView>(R.id.ivFourWords).setImageResource(correctVariant.imgResId)
            val hint = mainActivity.getString(correctVariant.hintResId)
            val hintView = fourWordsContainer.findViewById<TextView>(R.id.tvFourWordsHint)
            if (hint.isBlank()) {
                hintView.visibility = View.GONE
            } else {
                hintView.apply {
                    text = hint
                    visibility = View.VISIBLE
                }
            }
        } else {
            fourWordsContainer.visibility = View.GONE
            fourImagesContainer.visibility = View.VISIBLE
            fourImagesContainer.findViewById<TextView>(R.id.tvFourImagesQuestion).setText(correctVariant.nameResId)
        }
        resetButtonsState()
        enableButtons()
    }

    // Variants are considered equal when they share the same image
    private fun contains(newVariant: QuizItem): Boolean {
        // Scans at most three entries, since it is only called while the list is being filled.
        for (variant in variants) {
            Log.d(TAG, "variant = ${mainActivity.getString(variant.nameResId)}")
            if (variant.imgResId == newVariant.imgResId) {
                Log.d(TAG, "contains!")
                return true
            }
        }
        Log.d(TAG, "does not contain")
        return false
    }

    override fun onTimerStart() {
    }

    override fun onTimerPause() {
    }

    /**
     * Cancels a queued move so doNextMove cannot run after the game is over, and disables the
     * buttons so no further answer is scored.
     */
    override fun onTimerFinish() {
        handler.removeCallbacks(nextMoveRunnable)
        disableButtons()
        mainActivity.findViewById<TextView>(R.id.tvTimer).text = "0"
        saveRecord()
        gameOver()
    }

    /**
     * Mirrors the remaining seconds into lives so startQuiz can restore the timer from them later.
     */
    override fun onTimerUpdate(seconds: Int, progress: Int) {
        mainActivity.findViewById<TextView>(R.id.tvTimer).text = seconds.toString()
        currentQuiz.lives = seconds
    }

    fun onActivityPause() {
        if (isTimeChallenge) {
            timer.pauseTimer()
        }
    }

    fun onActivityResume() {
        if (isTimeChallenge) {
            timer.startTimer()
        }
    }

    fun onActivityDestroy() {
        // Stops pending moves and the timer, so no callback touches the activity after it is gone.
        handler.removeCallbacks(nextMoveRunnable)
        if (isTimeChallenge) {
            timer.stopTimer()
        }
    }

    fun onActivityBackPressed() {
        handler.removeCallbacks(nextMoveRunnable)
        if (isTimeChallenge) {
            timer.stopTimer()
        }
    }

    /**
     * Restarts the timer that variantCheck paused, shows the interstitial at the same interval as
     * scheduleNextMove, then advances at once with no delay.
     */
    override fun onDismissed() {
        if (isTimeChallenge) {
            timer.startTimer()
        }
        if (curProblemIndex > 0 && curProblemIndex % INTER_4_VARIANTS == 0) {
            mainActivity.showInter()
        }
        doNextMove()
    }

    /**
     * Public so it can be called from outside this class; passing cancel=true drops a pending
     * sound without playing it.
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
