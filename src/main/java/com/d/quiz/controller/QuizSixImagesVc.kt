/*
 * Runs the six-image quiz. Items are split into pages of up to six, and each shown image is named
 * once, in random order, for the player to pick. startQuiz loads the items and opens page 0
 * through doProblem, and every tap goes to variantCheck, which either scores the answer or takes a
 * life. The next step runs after a 1000 ms handler delay or when the info dialog reports
 * dismissal, passing through doNextVariant and doNextMove. It ends on the Result screen when lives
 * run out, or on Win or AllDone after the last page. Lives, progress and record are read from
 * quizType; guessed flags and hints come from BaseApp.prefs.
 */
package com.d.quiz.controller

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.gavinliu.android.lib.shapedimageview.ShapedImageView
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.app.BaseApp
import com.d.quiz.app.INTER_6_VARIANTS
import com.d.quiz.app.MAX_LIVES
import com.d.quiz.app.QuizItem
import com.d.quiz.app.QuizType
import com.d.quiz.app.Screen
import com.d.quiz.app.TAG
import com.d.quiz.app.allQuizzesCompleted
import com.d.quiz.dialog.InfoDialog
import com.d.quiz.util.correctSound
import com.d.quiz.util.incorrectSound
import com.d.quiz.view.QuizProgressView
import kotlin.math.min

class QuizSixImagesVc(mainActivity: MainActivity, container: View)
    : BaseVc(mainActivity, container), InfoDialog.Callback {


    private lateinit var sixImagesButtons: List<ShapedImageView>
    private lateinit var sixImagesHints: List<TextView>

    /**
     * Items for the whole run, as returned by getQuizItems in startQuiz; each block of six in a
     * row forms one page.
     */
    var items: List<QuizItem> = listOf()
    private var curPageIndex = 0
    private var curProblemIndex = 0
    private val quizType = QuizType.SixImages
    /**
     * Progress at quiz start, added to items.size to give the progress bar total; for example, 5
     * already solved plus 14 loaded items gives 19.
     */
    private var initialProgress = 0
    private val neutralStrokeWidth = mainActivity.resources.getDimension(R.dimen.neutralStrokeWidth)
    /**
     * Answered images get a stroke three times the neutral width.
     */
    private val selectedStrokeWidth = neutralStrokeWidth * 3

    private val handler = Handler(mainActivity.mainLooper)
    /**
     * The current page's items in shuffled order; item i is drawn on button i.
     */
    private var variants: MutableList<QuizItem> = mutableListOf()
    /**
     * Indices into variants still to be asked, in random order. last() is the current target and
     * is removed once answered, so the size falls from the page size down to 1.
     */
    private var variantIndices = mutableListOf<Int>()

    /**
     * Set when a repeat correct answer advances without a dialog. The sound then plays at once, or
     * later through playCorrectSoundIfNeeded if an interstitial is shown.
     */
    private var shouldPlayCorrectSound = false

    private val isLastPage: Boolean
        get() = curPageIndex + 1 >= items.size / 6 + if (items.size % 6 == 0) 0 else 1

    override fun setup() {
        super.setup()
        sixImagesButtons = listOf(
            container.findViewById(R.id.ivSixImagesVariant0),
            container.findViewById(R.id.ivSixImagesVariant1),
            container.findViewById(R.id.ivSixImagesVariant2),
            container.findViewById(R.id.ivSixImagesVariant3),
            container.findViewById(R.id.ivSixImagesVariant4),
            container.findViewById(R.id.ivSixImagesVariant5),
        )
        sixImagesHints = listOf(
            container.findViewById(R.id.tvSixImagesHint0),
            container.findViewById(R.id.tvSixImagesHint1),
            container.findViewById(R.id.tvSixImagesHint2),
            container.findViewById(R.id.tvSixImagesHint3),
            container.findViewById(R.id.tvSixImagesHint4),
            container.findViewById(R.id.tvSixImagesHint5),
        )

        // Each listener disables its own button before checking, so a second tap on the same image
        // is ignored.
        container.findViewById<View>(R.id.ivSixImagesVariant0).setOnClickListener {
            container.findViewById<View>(R.id.ivSixImagesVariant0).isEnabled = false
            variantCheck(0)
        }
        container.findViewById<View>(R.id.ivSixImagesVariant1).setOnClickListener {
            container.findViewById<View>(R.id.ivSixImagesVariant1).isEnabled = false
            variantCheck(1)
        }
        container.findViewById<View>(R.id.ivSixImagesVariant2).setOnClickListener {
            container.findViewById<View>(R.id.ivSixImagesVariant2).isEnabled = false
            variantCheck(2)
        }
        container.findViewById<View>(R.id.ivSixImagesVariant3).setOnClickListener {
            container.findViewById<View>(R.id.ivSixImagesVariant3).isEnabled = false
            variantCheck(3)
        }
        container.findViewById<View>(R.id.ivSixImagesVariant4).setOnClickListener {
            container.findViewById<View>(R.id.ivSixImagesVariant4).isEnabled = false
            variantCheck(4)
        }
        container.findViewById<View>(R.id.ivSixImagesVariant5).setOnClickListener {
            container.findViewById<View>(R.id.ivSixImagesVariant5).isEnabled = false
            variantCheck(5)
        }
    }

    fun startQuiz() {
        shouldPlayCorrectSound = false
        items = BaseApp.prefs.getQuizItems(quizType)
        curPageIndex = 0
        curProblemIndex = 0

        initialProgress = quizType.progress
        // Lives are refilled only for a quiz with no progress yet; a resumed quiz keeps the lives
        // it had.
        if (initialProgress == 0) {
            resetLife()
        }

        updateHints()
        updateLives()
        updateSolvedText()
        updateProgress()

        doProblem()

    }

    fun continueQuiz() {
        shouldPlayCorrectSound = false
        // Refills lives and redraws the current page's remaining images, without changing the page
        // or the question.
        resetLife()

        updateLives()

        resetButtonsState()
        enableButtons()
    }

    private fun resetLife() {
        quizType.lives = MAX_LIVES
    }

    private fun resetButtonsState() {
        for (i in sixImagesButtons.indices) {
            // On a short last page, buttons past the end of variants are hidden in the else
            // branch. INVISIBLE keeps their place in the layout.
            if (i < variants.size) {
                val button = sixImagesButtons[i]
                button.setImageResource(variants[i].imgResId)
                button.setStroke(
                    ContextCompat.getColor(mainActivity, R.color.quiz_img_border_color),
                    neutralStrokeWidth
                )
                button.isEnabled = true

                val hint = sixImagesHints[i]
                val text = mainActivity.getString(variants[i].hintResId)
                // A blank hint string hides the label instead of showing empty text.
                if (text.isBlank()) {
                    hint.visibility = View.GONE
                } else {
                    hint.text = text
                    hint.visibility = View.VISIBLE
                }

                // Images already answered are no longer in variantIndices, so they stay hidden for
                // the rest of the page.
                if (variantIndices.contains(i)) {
                    button.visibility = View.VISIBLE
                } else {
                    button.visibility = View.INVISIBLE
                    hint.visibility = View.GONE
                }
            } else {
                sixImagesButtons[i].visibility = View.INVISIBLE
                sixImagesHints[i].visibility = View.GONE
            }
        }
    }

    private fun updateProgress() {
        // The bar update is posted to the view's queue rather than applied at once.
        mainActivity.findViewById<View>(R.id.quizProgressView).post {
            mainActivity.findViewById<QuizProgressView>(R.id.quizProgressView)
                .setProgress(quizType.progress, items.size + initialProgress)
        }
    }

    private fun variantCheck(userPickedIndex: Int) {
        //проверить, верный ли это ответ
        if (userPickedIndex == variantIndices.last()) {
            setVariantBg(userPickedIndex, true)
            disableButtons()

            val variant = variants[userPickedIndex]
            // The info dialog appears only the first time an item is guessed, and its dismissal
            // continues through onDismissed. A repeat guess skips the dialog and advances after
            // the delay.
            if (!BaseApp.prefs.isGuessed(variant.id)) { //если этого варианта не было отгадано ранее

                correctSound()

                val description = mainActivity.getString(variant.descriptionResId)
                val dialog = InfoDialog.create(description)
                dialog.callback = this
                dialog.show(mainActivity.supportFragmentManager, "info")
            } else {
                shouldPlayCorrectSound = true
                scheduleNextVariant()
            }

            // Marked only after the isGuessed check above, so that check sees the state from
            // before this answer.
            BaseApp.prefs.setIsGuessed(variant.id, quizType)
            updateSolvedText()
            updateProgress()

            // Each correct answer adds one hint.
            BaseApp.prefs.hintsCount += 1
            updateHints()
        } else { //если не верный
            incorrectSound()

            setVariantBg(userPickedIndex, false)
            // Lives drop on every wrong tap. With infinite lives bought, the counter shows an
            // infinity sign and the game-over check below is skipped.
            quizType.lives -= 1
            updateLives()
            // On losing the last life, the correct image is revealed and all buttons are locked.
            // doNextMove then finds no lives and ends the quiz.
            if (!BaseApp.prefs.areInfiniteLivesBought && quizType.lives <= 0) {
                setVariantBg(variantIndices.last(), true)
                disableButtons()
                scheduleNextMove()
            }
        }
    }

    private fun setVariantBg(index: Int, isCorrect: Boolean) {
        val colorResId = if (isCorrect) {
            R.color.correct_border_color
        } else {
            R.color.incorrect_border_color
        }
        sixImagesButtons[index].setStroke(
            ContextCompat.getColor(mainActivity, colorResId),
            selectedStrokeWidth
        )
        // Also disables the button, so a marked image can't be tapped again.
        sixImagesButtons[index].isEnabled = false
    }

    private fun updateSolvedText() {
        mainActivity.findViewById<TextView>(R.id.tvGameProgress).text =
            quizType.progress.toString()
    }

    private fun updateLives() {
        mainActivity.findViewById<TextView>(R.id.tvLives).text =
            if (BaseApp.prefs.areInfiniteLivesBought) {
                mainActivity.getString(R.string.infinity_sign)
            } else {
                quizType.lives.toString()
            }
    }

    private fun updateHints() {
        mainActivity.findViewById<TextView>(R.id.tvHints).text =
            if (BaseApp.prefs.areInfiniteLivesBought) {
                mainActivity.getString(R.string.infinity_sign)
            } else {
                BaseApp.prefs.hintsCount.toString()
            }
    }

    private fun disableButtons() {
        sixImagesButtons.forEach { it.isEnabled = false }
    }

    private fun enableButtons() {
        sixImagesButtons.forEach { it.isEnabled = true }
    }

    private fun scheduleNextMove() {
        // Removing any pending copy first keeps at most one next-move callback queued.
        handler.removeCallbacks(nextMoveRunnable)
        handler.postDelayed(
            nextMoveRunnable,
            NEXT_MOVE_DELAY_MS
        )
    }

    private fun scheduleNextVariant() {
        handler.removeCallbacks(nextVariantRunnable)
        handler.postDelayed(
            nextVariantRunnable,
            NEXT_MOVE_DELAY_MS
        )
        // Pages 3, 6, 9… show an interstitial at their first answer; the sound flag stays set so
        // playCorrectSoundIfNeeded can play it later.
        if (curPageIndex > 0 && curPageIndex % INTER_6_VARIANTS == 0 && variantIndices.size == variants.size) {
            mainActivity.showInter()
        } else {
            // Without an interstitial, the pending correct sound plays right away and its flag is
            // cleared.
            playCorrectSoundIfNeeded()
        }
    }

    private fun doNextMove() {
        // A lost last life arrives here through scheduleNextMove from variantCheck, with no lives
        // left.
        if (!BaseApp.prefs.areInfiniteLivesBought && quizType.lives <= 0) {
            saveRecord()
            gameOver()
        } else {
            // Same rounded-up page count as isLastPage.
            if (curPageIndex + 1 >= items.size / 6 + if (items.size % 6 == 0) 0 else 1) {
                saveRecord()
                allDone()
            } else {
                curPageIndex++
                doProblem()
            }
        }
    }

    private fun saveRecord() {
        // Overwrites the record with the current progress, whether or not it is higher.
        quizType.record = quizType.progress
    }

    private fun doNextVariant() {
        if (!BaseApp.prefs.areInfiniteLivesBought && quizType.lives <= 0) {
            saveRecord()
            gameOver()
        } else {
            // One index left means the page's last image was just answered, so the page is done.
            // Otherwise the answered index is dropped and the next one becomes last().
            if (variantIndices.size == 1) {
                doNextMove()
            } else {
                variantIndices.removeLast()
                doVariant()
            }
        }
    }

    private fun doProblem() {
        // With 14 items, page 1 takes indices 6 until 12, and page 2 takes 12 until 14, leaving
        // buttons 2 to 5 hidden.
        val startIndex = curPageIndex * 6
        val endIndex = min(items.size, startIndex + 6)
        // Items are shuffled for button positions and indices separately for question order, so
        // the two orders are independent.
        variants = items.subList(startIndex, endIndex).shuffled().toMutableList()
        variantIndices = MutableList(variants.size, init = { it })
        variantIndices.shuffle()
        resetButtonsState()
        enableButtons()
        doVariant()
    }

    private fun doVariant() {
        // Redraws first so the just-answered image disappears before the new name is shown.
        resetButtonsState()
        container.findViewById<TextView>(R.id.tvSixImagesQuestion)
            .setText(variants[variantIndices.last()].nameResId)
    }

    private fun gameOver() {
        mainActivity.show(Screen.Result)
    }

    private fun allDone() {
        // Shows Win instead of AllDone only when allQuizzesCompleted returns true.
        if (allQuizzesCompleted())
            mainActivity.show(Screen.Win)
        else
            mainActivity.show(Screen.AllDone)
    }

    /**
     * Matches by image resource rather than by item id, logging the name of each variant it
     * checks.
     */
    private fun contains(newVariant: QuizItem): Boolean {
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

    private val nextMoveRunnable = Runnable { doNextMove() }
    private val nextVariantRunnable = Runnable { doNextVariant() }

    /**
     * Runs when the info dialog closes. It advances at once, without the 1000 ms delay, and shows
     * an interstitial under the same condition as scheduleNextVariant.
     */
    override fun onDismissed() {
        if (curPageIndex > 0 && curPageIndex % INTER_6_VARIANTS == 0 && variantIndices.size == variants.size) {
            mainActivity.showInter()
        }
        doNextVariant()
    }

    /**
     * Passing cancel as true drops a pending sound without playing it. Otherwise the sound plays
     * at most once each time the flag is set.
     */
    fun playCorrectSoundIfNeeded(cancel: Boolean = false) {
        if (cancel) {
            shouldPlayCorrectSound = false
        } else if (shouldPlayCorrectSound) {
            correctSound()
            shouldPlayCorrectSound = false
        }
    }

    companion object {
        const val NEXT_MOVE_DELAY_MS = 1000L
    }
}
