/*
 * Starts the app before each test and drives MainActivity by clicking its views and advancing the
 * main looper with idle. The right answer is found by matching the drawable resource id of a shown
 * picture to a quiz item and comparing that item's name string with buttons or the question text.
 * State is read back through QuizType and BaseApp.prefs. Some tests mark items as guessed and set
 * lives in prefs before opening a quiz, to start mid-round.
 */
package com.d.quiz

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.d.quiz.activity.MainActivity
import com.d.quiz.app.BaseApp
import com.d.quiz.app.QuizItem
import com.d.quiz.app.QuizType
import com.d.quiz.data.quizItems
import com.d.quiz.dialog.InfoDialog
import com.d.quiz.dialog.RewardedOfferDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The start screen, the quiz list and each quiz, driven through MainActivity's views. */
@RunWith(RobolectricTestRunner::class)
class QuizzesTest {
    /**
     * Assigned afresh in start before each test.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = startApp()
        idle()
    }

    private fun <T : View> view(id: Int): T = main.findViewById(id)
    /**
     * Compares with VISIBLE exactly, so both INVISIBLE and GONE count as not shown.
     */
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Clicks, then waits out the interstitial that goes before a new screen. */
    private fun click(v: View, wait: Long = 1500) {
        // Tests pass a wait of 0 for answer clicks that stay on the same screen.
        v.performClick()
        idle(wait)
    }

    private fun openQuiz(type: QuizType) {
        click(view(R.id.bStart))
        pickQuiz(type)
    }

    /** Picks a quiz from the list already shown. */
    private fun pickQuiz(type: QuizType) {
        // Uses the ordinal as the row position, which holds because the list shows QuizType values
        // in declaration order.
        shadowOf(view<ListView>(R.id.lvQuizzes)).performItemClick(type.ordinal)
        idle(1500)
    }

    /**
     * Robolectric records the resource id a drawable was created from. A drawable not built from a
     * resource does not match any item.
     */
    private fun resOf(image: ImageView) = shadowOf(image.drawable).createdFromResId
    /**
     * first throws NoSuchElementException when no quiz item uses the shown image.
     */
    private fun itemOf(image: ImageView): QuizItem = quizItems.first { it.imgResId == resOf(image) }
    private fun nameOf(item: QuizItem) = main.getString(item.nameResId)

    /**
     * A getter, so the buttons are looked up again on each use.
     */
    private val wordButtons
        get() = listOf(R.id.bFourWordsVariant0, R.id.bFourWordsVariant1, R.id.bFourWordsVariant2, R.id.bFourWordsVariant3)
            .map { view<Button>(it) }

    /**
     * The right button is the one whose text equals the name of the item pictured in ivFourWords.
     */
    private fun rightWord(): Button {
        val name = nameOf(itemOf(view(R.id.ivFourWords)))
        return wordButtons.first { it.text == name }
    }

    private val pictures = listOf(R.id.bFourImagesVariant0, R.id.bFourImagesVariant1, R.id.bFourImagesVariant2, R.id.bFourImagesVariant3)

    /**
     * The reverse of rightWord: the question is a name, and the result is an index into pictures,
     * or -1 when no picture matches.
     */
    private fun rightPicture(): Int {
        val name = text(R.id.tvFourImagesQuestion)
        return pictures.indexOfFirst { nameOf(itemOf(view(it))) == name }
    }

    /**
     * Only enabled buttons qualify. first throws when no enabled wrong button is left.
     */
    private fun wrongWord(): Button = wordButtons.first { it != rightWord() && it.isEnabled }

    /**
     * Yields null when no fragment has the tag. A fragment with the tag that is not a
     * DialogFragment makes the cast throw.
     */
    private fun dialog(tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun clickInDialog(tag: String, id: Int) {
        dialog(tag)!!.requireView().findViewById<View>(id).performClick()
        idle(1500)
    }

    /**
     * Three wrong clicks, matching the three lives a quiz opens with. The final wait lets the
     * result screen appear.
     */
    private fun loseAllLives() {
        repeat(3) { click(wrongWord(), 0) }
        idle(2500)
    }

    @Test
    fun startScreenOpensTheListAndTheStore() {
        click(view(R.id.bStart))
        assertTrue(shown(R.id.screenQuizzes))
        // The first Start click asks for POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(main).lastRequestedPermission.requestedPermissions[0])

        main.onBackPressed()
        idle(1000)
        assertTrue(shown(R.id.screenStart))
        click(view(R.id.ivCover))
        assertTrue(shown(R.id.screenQuizzes))

        main.onBackPressed()
        idle(1000)
        click(view(R.id.bOtherGames))
        // Robolectric records the started intent instead of launching the store.
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market", store.data!!.scheme)
    }

    @Test
    fun listShowsEveryQuizWithItsProgress() {
        click(view(R.id.bStart))
        val list = view<ListView>(R.id.lvQuizzes)
        val rows = list.rows()
        // Five rows for six QuizType values, because None is left out of the list.
        assertEquals(5, list.adapter.count)
        for (row in rows) {
            // Each row shows progress over quizItems.size, and with fresh prefs every progress is
            // 0.
            assertEquals("0/160", row.findViewById<TextView>(R.id.tvProgress).text.toString())
        }
        assertTrue(shown(R.id.ibBack) && shown(R.id.ibLibrary) && shown(R.id.ibSettings))
    }

    @Test
    fun fourWordsRightAnswerThenThreeWrongOnes() {
        openQuiz(QuizType.FourWords)
        assertTrue(shown(R.id.screenFourWords))
        assertEquals("3", text(R.id.tvLives))
        val right = rightWord()
        click(right, 0)
        assertEquals(R.drawable.test_button_right_9patch_blue, shadowOf(right.background).createdFromResId)
        assertTrue(dialog("info") is InfoDialog)
        assertEquals("11", text(R.id.tvHints))
        assertEquals(1, QuizType.FourWords.progress)

        clickInDialog("info", R.id.bContinue)
        val wrong = wrongWord()
        click(wrong, 0)
        assertEquals(R.drawable.test_button_wrong_9patch_blue, shadowOf(wrong.background).createdFromResId)
        // One wrong answer lowers lives from 3 to 2.
        assertEquals("2", text(R.id.tvLives))
        click(wrongWord(), 0)
        click(wrongWord(), 0)
        idle(2500)
        assertTrue(shown(R.id.screenResult))
    }

    @Test
    fun fourImagesMarksTheRightAndWrongPicture() {
        openQuiz(QuizType.FourImages)
        assertTrue(shown(R.id.screenFourImages))
        val frames = listOf(R.id.vFourImagesVariant0Bg, R.id.vFourImagesVariant1Bg, R.id.vFourImagesVariant2Bg, R.id.vFourImagesVariant3Bg)
        val right = rightPicture()
        // Picks a different index in 0..3. For example, right 3 gives wrong (3 + 1) % 4 = 0.
        val wrong = (right + 1) % 4
        click(view(pictures[wrong]), 0)
        assertEquals(R.drawable.frame_wrong_9patch, shadowOf(view<View>(frames[wrong]).background).createdFromResId)
        assertEquals("2", text(R.id.tvLives))
        click(view(pictures[right]), 0)
        assertEquals(R.drawable.frame_correct_9patch, shadowOf(view<View>(frames[right]).background).createdFromResId)
        assertTrue(dialog("info") is InfoDialog)
    }

    @Test
    fun timeChallengeCountsDownAndEndsWhenTimeIsOut() {
        openQuiz(QuizType.TimeChallenge)
        assertTrue(shown(R.id.tvTimer))
        // For TimeChallenge, lives holds seconds, so the timer is shown in place of the lives
        // counter.
        assertFalse(shown(R.id.tvLives))
        idle(3000)
        val before = text(R.id.tvTimer).toInt()
        assertTrue(before in 20..28)
        click(wrongWord(), 0)
        // A wrong answer takes about five seconds off the timer, within a tolerance of one second.
        assertEquals((before - 5).toDouble(), text(R.id.tvTimer).toDouble(), 1.0)
        // Advancing 30 seconds runs the timer out, which ends the round on the result screen.
        idle(30_000)
        assertTrue(shown(R.id.screenResult))
        assertEquals(main.getString(R.string.plus, 30), text(R.id.tvPlus))
    }

    @Test
    fun sixImagesMovesToTheNextPageOnceThePageIsCleared() {
        // A round with 21 pictures left: four pages, the last of three.
        quizItems.drop(21).forEach { BaseApp.prefs.setIsGuessed(it.id, QuizType.SixImages) }
        QuizType.SixImages.lives = 3
        openQuiz(QuizType.SixImages)
        val slots = listOf(R.id.ivSixImagesVariant0, R.id.ivSixImagesVariant1, R.id.ivSixImagesVariant2,
            R.id.ivSixImagesVariant3, R.id.ivSixImagesVariant4, R.id.ivSixImagesVariant5).map { view<ImageView>(it) }
        val hints = listOf(R.id.tvSixImagesHint0, R.id.tvSixImagesHint1, R.id.tvSixImagesHint2,
            R.id.tvSixImagesHint3, R.id.tvSixImagesHint4, R.id.tvSixImagesHint5).map { view<TextView>(it) }
        fun answer() {
            // Each picture left shows its hint, unless the hint is blank.
            slots.indices.filter { slots[it].visibility == View.VISIBLE }.forEach {
                assertEquals(main.getString(itemOf(slots[it]).hintResId).isNotBlank(), hints[it].visibility == View.VISIBLE)
            }
            val name = text(R.id.tvSixImagesQuestion)
            click(slots.first { it.visibility == View.VISIBLE && nameOf(itemOf(it)) == name }, 0)
            clickInDialog("info", R.id.bContinue)
        }
        val firstPage = slots.map { resOf(it) }.toSet()
        repeat(6) { answer() }
        // 160 − 21 = 139 items start as guessed. Six answers clear the first page, so progress
        // reaches 145.
        assertEquals(quizItems.size - 21 + 6, QuizType.SixImages.progress)
        assertTrue(slots.all { it.visibility == View.VISIBLE })
        // The second page shows all six slots again, with none of the first page's pictures.
        assertTrue(slots.none { resOf(it) in firstPage })

        // The fourth page has one interstitial, at its first answer; each one shown loads the next.
        repeat(12) { answer() }
        fun interstitials() = ShadowLog.getLogsForTag("load AD").count { it.msg == "Ad was loaded." }
        val before = interstitials()
        repeat(2) { answer() }
        // The two answers on the fourth page must raise the count of loaded interstitials by
        // exactly one.
        assertEquals(before + 1, interstitials())
    }

    @Test
    fun letterTestFillsCellsOffersHintsAndSkips() {
        openQuiz(QuizType.Test)
        // Lowercased so it compares with the lowercase letters the tiles and cells show.
        val name = nameOf(itemOf(view(R.id.ivTestQuestion))).lowercase()
        val tiles = leaves(view(R.id.answerLettersContainer))
        val cells = leaves(view(R.id.questionLettersContainer))
        assertEquals(name.length, cells.size)
        click(tiles.first { letterOf(it) == name[0] }, 0)
        assertEquals(name[0].toString(), cells[0].findViewById<TextView>(R.id.tvQuestionLetter).text.toString())
        // Any visible tile whose letter is not the next one needed counts as wrong and costs a
        // life.
        click(tiles.first { it.visibility == View.VISIBLE && letterOf(it) != name[1] }, 0)
        assertEquals("2", text(R.id.tvLives))

        click(view(R.id.bUseHint), 0)
        // The hint fills the next empty cell, index 1, and uses up the last hint, leaving 0.
        assertEquals(name[1].toString(), cells[1].findViewById<TextView>(R.id.tvQuestionLetter).text.toString())
        assertEquals("0", text(R.id.tvHints))
        click(view(R.id.bUseHint))
        // With no hints left, the hint button opens the offer dialog under the "lives" tag, here
        // offering 50 hints.
        val offer = dialog("lives")!!.requireView()
        assertEquals("x50", offer.findViewById<TextView>(R.id.tvQuantity).text.toString())
        clickInDialog("lives", R.id.bYes)
        assertEquals(50, BaseApp.prefs.hintsCount)

        click(view(R.id.ibSkip))
        clickInDialog("lives", R.id.bYes)
        // Skipping counts as progress, so the counter reads 1 and a different item is asked.
        assertEquals("1", text(R.id.tvGameProgress))
        assertNotEquals(name, nameOf(itemOf(view(R.id.ivTestQuestion))).lowercase())
    }

    /**
     * Reads two levels: each child of the container is cast to ViewGroup, as a line, and its
     * children are the leaves. A child that is not a ViewGroup throws ClassCastException.
     */
    private fun leaves(group: ViewGroup): List<View> =
        (0 until group.childCount).map { group.getChildAt(it) as ViewGroup }.flatMap { line ->
            (0 until line.childCount).map { line.getChildAt(it) }
        }

    /**
     * text[0] throws when a tile's text is empty.
     */
    private fun letterOf(tile: View) = tile.findViewById<TextView>(R.id.tvAnswerLetter).text[0]

    @Test
    fun resultContinuesTheQuizWithThreeLivesAfterTheRewardedAd() {
        openQuiz(QuizType.FourWords)
        loseAllLives()
        assertTrue(shown(R.id.screenResult))
        click(view(R.id.bContinue))
        val offer = dialog("lives")!!.requireView()
        // Continuing from the result screen offers three lives through a rewarded ad.
        assertEquals("x3", offer.findViewById<TextView>(R.id.tvQuantity).text.toString())
        clickInDialog("lives", R.id.bYes)
        assertTrue(shown(R.id.screenFourVariants))
        assertEquals("3", text(R.id.tvLives))
        assertTrue(wordButtons.all { it.isEnabled })

        loseAllLives()
        click(view(R.id.bContinue))
        // Declining the offer keeps the result screen. Start over then begins again with three
        // lives.
        clickInDialog("lives", R.id.bNo)
        assertTrue(shown(R.id.screenResult))
        click(view(R.id.bStartOver))
        assertTrue(shown(R.id.screenFourVariants))
        assertEquals("3", text(R.id.tvLives))
    }

    @Test
    fun lastItemLeadsToAllDoneOrToWin() {
        // Leaves only quizItems[0] unguessed, so one right answer finishes the round.
        val guessed = quizItems.drop(1)
        // A round under way: all but one item guessed, lives left.
        guessed.forEach { BaseApp.prefs.setIsGuessed(it.id, QuizType.FourWords) }
        QuizType.FourWords.lives = 3
        openQuiz(QuizType.FourWords)
        click(rightWord(), 0)
        clickInDialog("info", R.id.bContinue)
        assertTrue(shown(R.id.screenAllDone))
        // isCompleted reads the record, so it stays true after the progress reset checked below.
        assertTrue(QuizType.FourWords.isCompleted)
        click(view(R.id.bOtherLevels))
        assertTrue(shown(R.id.screenQuizzes))
        // Leaving AllDone for the quiz list resets progress to 0.
        assertEquals(0, QuizType.FourWords.progress)

        // With three records at quizItems.size and FourWords already complete, finishing
        // FourImages completes every type but None, so Win is shown instead of AllDone.
        listOf(QuizType.TimeChallenge, QuizType.SixImages, QuizType.Test).forEach { it.record = quizItems.size }
        guessed.forEach { BaseApp.prefs.setIsGuessed(it.id, QuizType.FourImages) }
        QuizType.FourImages.lives = 3
        pickQuiz(QuizType.FourImages)
        click(view(pictures[rightPicture()]), 2500)
        assertTrue(shown(R.id.screenWin))
        click(view(R.id.bRate))
        // The rate button opens the store page of the app's package, com.d.quiz.
        assertEquals("market://details?id=com.d.quiz", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun bannerAndInterstitialsGoThroughTheAdsStandIn() {
        val banner = view<ViewGroup>(R.id.adBanner)
        // The banner is visible and holds exactly one child view.
        assertTrue(banner.visibility == View.VISIBLE && banner.childCount == 1)
        view<View>(R.id.bStart).performClick()
        idle(500)
        assertFalse(shown(R.id.screenQuizzes))
        // The list is not shown 500 ms after the click but is shown after 1500 ms, the same wait
        // that click uses by default.
        idle(1000)
        assertTrue(shown(R.id.screenQuizzes))
    }

    @Test
    fun backNavigation() {
        openQuiz(QuizType.FourWords)
        click(rightWord(), 0)
        clickInDialog("info", R.id.bContinue)
        main.onBackPressed()
        idle(1000)
        assertTrue(shown(R.id.screenQuizzes))
        // Going back in mid-round keeps progress.
        assertEquals(1, QuizType.FourWords.progress)

        pickQuiz(QuizType.FourWords)
        loseAllLives()
        main.onBackPressed()
        idle(1000)
        assertTrue(shown(R.id.screenQuizzes))
        // Going back after all lives are lost resets progress to 0.
        assertEquals(0, QuizType.FourWords.progress)

        main.onBackPressed()
        idle(1000)
        assertTrue(shown(R.id.screenStart))
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun soundsPlayOnlyWhileTheyAreOn() {
        // Reads the private soundPool field by reflection, so renaming that field breaks this
        // test.
        val field = BaseApp.app.sounds.javaClass.getDeclaredField("soundPool").apply { isAccessible = true }
        val pool = shadowOf(field.get(BaseApp.app.sounds) as android.media.SoundPool)
        // Marks both sounds as loaded so the shadow pool can report plays of them by resource id.
        pool.notifyResourceLoaded(R.raw.click, true)
        pool.notifyResourceLoaded(R.raw.win, true)
        quizItems.drop(1).forEach { BaseApp.prefs.setIsGuessed(it.id, QuizType.FourWords) }
        QuizType.FourWords.lives = 3
        openQuiz(QuizType.FourWords)
        assertTrue(pool.wasResourcePlayed(R.raw.click))
        click(rightWord(), 0)
        clickInDialog("info", R.id.bContinue)
        idle(1000)
        assertTrue(shown(R.id.screenAllDone) && pool.wasResourcePlayed(R.raw.win))
        pool.clearPlayed()
        BaseApp.prefs.areSoundsOn = false
        click(view(R.id.bOtherLevels))
        // With sounds turned off in prefs, the click on Other levels plays nothing.
        assertFalse(pool.wasResourcePlayed(R.raw.click))
    }
}
