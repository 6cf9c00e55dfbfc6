/*
 * Hosts every quiz screen in one layout and switches between them with two fields, currentScreen
 * and destinationScreen. show() records the target and either shows it at once or first shows an
 * interstitial. In the interstitial case the InterCallback methods later run showNextScreen, which
 * picks the animation from the current and target screens and then clears the target to None. The
 * rewarded flow keeps curRewardedType from the moment the user accepts an offer until reward() or
 * the Result branches of showNextScreen use it. All screen controllers must be built and set up in
 * onCreate before the first showNextScreen call, because every branch calls into them.
 */
package com.d.quiz.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.d.quiz.R
import com.d.quiz.ads.BannerActivity
import com.d.quiz.ads.InterAdManager
import com.d.quiz.ads.InterCallback
import com.d.quiz.ads.RewardedAdManager
import com.d.quiz.ads.RewardedCallback
import com.d.quiz.app.BaseApp
import com.d.quiz.app.EK_IS_FROM_GAME
import com.d.quiz.app.HINTS_FOR_REWARDED
import com.d.quiz.app.QuizType
import com.d.quiz.app.RewardedType
import com.d.quiz.app.Screen
import com.d.quiz.controller.AllDoneVc
import com.d.quiz.controller.QuizFourVariantsVc
import com.d.quiz.controller.QuizSixImagesVc
import com.d.quiz.controller.QuizTestVc
import com.d.quiz.controller.QuizzesListVc
import com.d.quiz.controller.ResultVc
import com.d.quiz.controller.StartVc
import com.d.quiz.controller.WinVc
import com.d.quiz.databinding.ActivityMainBinding
import com.d.quiz.dialog.RewardedOfferDialog
import com.d.quiz.util.bonusSound
import com.d.quiz.util.clickSound
import com.d.quiz.util.loseSound
import com.d.quiz.util.moreApps
import com.d.quiz.util.pauseSounds
import com.d.quiz.util.resumeSounds
import com.d.quiz.util.winSound
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Acts as the callback for both ad managers; the banner comes from BannerActivity.
 */
class MainActivity : BannerActivity(), InterCallback, RewardedCallback {

    /**
     * Pending target screen; None means no transition is waiting, and the interstitial callbacks
     * check for that before switching.
     */
    private var destinationScreen = Screen.Start
    /**
     * The screen now on display; back handling, the animation choice and playSound all branch on
     * it.
     */
    private var currentScreen: Screen = Screen.Start
    /**
     * Only this activity writes it, but other classes can read it; it is None whenever no quiz is
     * running.
     */
    var currentQuiz = QuizType.None
        private set

    /**
     * Set when the user accepts a rewarded offer and reset to None when the ad is not ready, the
     * offer is declined or no reward is earned.
     */
    private var curRewardedType = RewardedType.None

    private lateinit var startVc: StartVc
    private lateinit var quizzesListVc: QuizzesListVc
    private lateinit var quizFourVariantsVc: QuizFourVariantsVc
    private lateinit var quizSixImagesVc: QuizSixImagesVc
    private lateinit var quizTestVc: QuizTestVc
    private lateinit var resultVc: ResultVc
    private lateinit var allDoneVc: AllDoneVc
    private lateinit var winVc: WinVc

    /**
     * Main-looper handler used only for the delayed switch after an interstitial is ready.
     */
    private val handler by lazy { Handler(mainLooper) }

    private lateinit var binding: ActivityMainBinding

    private lateinit var interAdManager: InterAdManager

    private lateinit var rewardedAdManager: RewardedAdManager

    /**
     * Computed once, on first use, from the banner container's width in dp; for example, a width
     * of 1080 px at density 2.75 gives 392 dp.
     */
    private val adSize by lazy {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()

        @Suppress("DEPRECATION")
        display.getMetrics(outMetrics)

        val density: Float = outMetrics.density

        var adWidthPixels: Float = findViewById<FrameLayout>(R.id.adBanner).width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()

        // Integer conversion truncates, so 392.7 dp becomes 392.
        val adWidth: Int = (adWidthPixels / density).toInt()

        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Registered as a field because registerForActivityResult must be called before the activity
     * is started; the result is ignored.
     */
    private val notificationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both managers get this activity as their context and as their callback.
        interAdManager = InterAdManager(this, this)

        rewardedAdManager = RewardedAdManager(this, this)

        // Each controller wraps the view of its own screen from the single inflated layout.
        startVc = StartVc(this, binding.root.getViewById(R.id.screenStart))
        quizzesListVc = QuizzesListVc(this, binding.root.getViewById(R.id.screenQuizzes))
        quizFourVariantsVc = QuizFourVariantsVc(this, binding.screenFourVariants)
        quizSixImagesVc = QuizSixImagesVc(this, binding.root.getViewById(R.id.screenSixImages))
        quizTestVc = QuizTestVc(this, binding.root.getViewById(R.id.screenTest))
        resultVc = ResultVc(this, binding.root.getViewById(R.id.screenResult))
        allDoneVc = AllDoneVc(this, binding.root.getViewById(R.id.screenAllDone))
        winVc = WinVc(this, binding.root.getViewById(R.id.screenWin))

        // All controllers are set up before the first showNextScreen below, which shows or hides
        // each of them.
        startVc.setup()
        quizzesListVc.setup()
        quizFourVariantsVc.setup()
        quizSixImagesVc.setup()
        quizTestVc.setup()
        resultVc.setup()
        allDoneVc.setup()
        winVc.setup()

        binding.ibLibrary.setOnClickListener {
            clickSound()
            startActivity(Intent(this, LibraryActivity::class.java))
            // Clearing the target means that neither interstitial callback switches screens after
            // opening the library.
            destinationScreen = Screen.None
            showInter()
        }

        binding.ibSettings.setOnClickListener {
            clickSound()
            val intent = Intent(this, SettingsActivity::class.java)
            // Tells the settings screen that a quiz is in progress.
            if (currentQuiz != QuizType.None) intent.putExtra(EK_IS_FROM_GAME, true)
            startActivity(intent)
        }

        binding.root.findViewById<View>(R.id.bOtherGames).setOnClickListener {
            clickSound()
            moreApps(this)
        }

        binding.ibBack.setOnClickListener {
            clickSound()
            // The toolbar back button uses the same navigation as the system back key.
            onBackPressed()
        }

        // Both screen fields start as Start, so this takes the Start-to-Start branch, which lays
        // out the start screen and hides every other one.
        showNextScreen()

        // In onCreate the banner container has not been measured yet, so its width is normally 0
        // and adSize uses the full screen width.
        initBanner()

        BaseApp.consentManager.checkConsent(this)
    }

    /**
     * Hides the banner container when ads are off; otherwise it reuses the first child AdView if
     * one exists, so a repeated call does not add a second view.
     */
    private fun initBanner() {
        if (BaseApp.prefs.areAdsOff) {
            findViewById<FrameLayout>(R.id.adBanner).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.adBanner).visibility = View.VISIBLE

            val adView: AdView
            if (findViewById<FrameLayout>(R.id.adBanner).childCount == 0) {
                adView = AdView(this)
                findViewById<FrameLayout>(R.id.adBanner).addView(adView)
            } else {
                adView = findViewById<FrameLayout>(R.id.adBanner).getChildAt(0) as AdView
            }

            adView.adUnitId = getString(R.string.admob_banner_id)
            adView.setAdSize(adSize)

            val adBuilder = AdRequest.Builder()
            // Without consent, the request carries the AdMob "npa" extra, which asks for
            // non-personalized ads.
            if (!BaseApp.prefs.adsConsentGiven) {
                val extras = Bundle()
                extras.putString("npa", "1")
                adBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            val adRequest = adBuilder.build()

            adView.loadAd(adRequest)
        }
    }

    override fun onPause() {
        super.onPause()
        // This is forwarded on every pause, even though onResume forwards the resume only while
        // that screen is showing.
        quizFourVariantsVc.onActivityPause()
        pauseSounds()
    }

    override fun onResume() {
        super.onResume()
        // Loads an interstitial on every resume so that one may be ready for the next show().
        interAdManager.loadInterstitial()
        if (currentScreen == Screen.QuizFourVariants) quizFourVariantsVc.onActivityResume()
        // Refreshes the quiz list on each return to this activity.
        quizzesListVc.refreshList()
        resumeSounds()

        // Hides the banner if ads were turned off while this activity was in the background.
        if (BaseApp.prefs.areAdsOff) hideBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        quizFourVariantsVc.onActivityDestroy()
    }

    /**
     * Back goes one level up and never shows an interstitial, because every show() call here
     * passes withInter false. Leaving a quiz screen keeps its progress, while leaving Result,
     * AllDone or Win resets it. From Start or any other screen, back falls through to the default
     * behaviour.
     */
    override fun onBackPressed() {
        when (currentScreen) {
            Screen.QuizzesList -> {
                show(Screen.Start, false)
            }
            Screen.QuizFourVariants -> {
                quizFourVariantsVc.onActivityBackPressed()
                currentQuiz = QuizType.None
                show(Screen.QuizzesList, false)
            }
            Screen.QuizSixImages, Screen.QuizTest -> {
                currentQuiz = QuizType.None
                show(Screen.QuizzesList, false)
            }
            Screen.Result, Screen.AllDone, Screen.Win -> {
                currentQuiz.resetProgress()
                currentQuiz = QuizType.None
                show(Screen.QuizzesList, false)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * restartQuiz below reuses the stored currentQuiz, so it relies on startQuiz having been
     * called first.
     */
    fun startQuiz(quizType: QuizType) {
        currentQuiz = quizType

        startCurrentQuiz()
    }

    fun restartQuiz() {
        startCurrentQuiz()
    }

    /**
     * TimeChallenge shares the four-variants screen with FourWords and FourImages. A None quiz
     * does nothing. Each show() call uses the default withInter true, so starting a quiz may show
     * an interstitial first.
     */
    private fun startCurrentQuiz() {
        when (currentQuiz) {
            QuizType.FourWords, QuizType.FourImages, QuizType.TimeChallenge -> {
                show(Screen.QuizFourVariants)
            }
            QuizType.SixImages -> {
                show(Screen.QuizSixImages)
            }
            QuizType.Test -> {
                show(Screen.QuizTest)
            }
            else -> {
                // nop
            }
        }
    }

    /**
     * When the activity is resumed and withInter is true, the switch waits for an interstitial
     * callback. Otherwise it happens at once and the new screen's sound plays. For example,
     * show(Result) while resumed calls showInter; onInterReadyToShow then switches after 1000 ms,
     * or onInterFailedToLoad switches immediately.
     */
    fun show(screen: Screen, withInter: Boolean = true) {
        destinationScreen = screen
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && withInter) {
            showInter()
        } else {
            showNextScreen()
            playSound()
        }
    }

    /**
     * Delays the switch by 1000 ms after the ad reports it is ready; the sound for this path plays
     * in onInterClosed.
     */
    private fun showNextScreenWithDelay() {
        handler.postDelayed({
            showNextScreen()
        }, 1000)
    }

    /**
     * Picks the show and hide animations from the pair of destination and current screen, records
     * the new current screen, and finally clears the destination. If it is called while the
     * destination is None, it sets currentScreen to None, which is why the interstitial callbacks
     * check the destination first.
     */
    private fun showNextScreen() {
        // The toolbar is updated from the target before the screens change.
        updateToolbar(destinationScreen)

        when (destinationScreen) {
            // Returning to the list from any quiz or end screen refreshes it first so that the
            // progress shown is up to date.
            Screen.QuizzesList -> {
                when (currentScreen) {
                    Screen.QuizFourVariants -> {
                        quizzesListVc.refreshList()
                        quizzesListVc.showFromBelow()
                        quizFourVariantsVc.hideFromTop()
                    }
                    Screen.QuizSixImages -> {
                        quizzesListVc.refreshList()
                        quizzesListVc.showFromBelow()
                        quizSixImagesVc.hideFromTop()
                    }
                    Screen.QuizTest -> {
                        quizzesListVc.refreshList()
                        quizzesListVc.showFromBelow()
                        quizTestVc.hideFromTop()
                    }
                    Screen.Result -> {
                        quizzesListVc.refreshList()
                        quizzesListVc.showFromBelow()
                        resultVc.hideFromTop()
                    }
                    Screen.AllDone -> {
                        quizzesListVc.refreshList()
                        quizzesListVc.showFromBelow()
                        allDoneVc.hideFromTop()
                    }
                    Screen.Win -> {
                        quizzesListVc.refreshList()
                        quizzesListVc.showFromBelow()
                        winVc.hideFromTop()
                    }
                    Screen.Start -> {
                        quizzesListVc.showOnTop()
                        startVc.hideFromBelow()
                    }
                    else -> {
                        quizzesListVc.showFromBelow()
                    }
                }
                currentScreen = Screen.QuizzesList
            }
            Screen.QuizFourVariants -> {
                when (currentScreen) {
                    Screen.QuizzesList -> {
                        quizFourVariantsVc.startQuiz()
                        quizFourVariantsVc.showOnTop()
                        quizzesListVc.hideFromBelow()
                    }
                    Screen.Result -> {
                        // After Result, a pending Lives or Seconds reward resumes the same run and
                        // clears the reward type; any other type restarts the quiz. For example,
                        // reward() for Lives calls show(QuizFourVariants, false) while Result is
                        // showing, which reaches continueQuiz here.
                        when (curRewardedType) {
                            RewardedType.Lives, RewardedType.Seconds -> {
                                quizFourVariantsVc.continueQuiz()
                                curRewardedType = RewardedType.None
                            }
                            else -> {
                                quizFourVariantsVc.startQuiz()
                            }
                        }
                        quizFourVariantsVc.showFromBelow()
                        resultVc.hideFromTop()
                    }
                    Screen.AllDone -> {
                        quizFourVariantsVc.startQuiz()
                        quizFourVariantsVc.showFromBelow()
                        allDoneVc.hideFromTop()
                    }
                    else -> {
                        quizzesListVc.showFromBelow()
                    }
                }
                currentScreen = Screen.QuizFourVariants
            }
            Screen.QuizSixImages -> {
                when (currentScreen) {
                    Screen.QuizzesList -> {
                        quizSixImagesVc.startQuiz()
                        quizSixImagesVc.showOnTop()
                        quizzesListVc.hideFromBelow()
                    }
                    Screen.Result -> {
                        // Only a Lives reward continues this quiz; any other pending type restarts
                        // it.
                        when (curRewardedType) {
                            RewardedType.Lives -> {
                                quizSixImagesVc.continueQuiz()
                                curRewardedType = RewardedType.None
                            }
                            else -> {
                                quizSixImagesVc.startQuiz()
                            }
                        }
                        quizSixImagesVc.showFromBelow()
                        resultVc.hideFromTop()
                    }
                    Screen.AllDone -> {
                        quizSixImagesVc.startQuiz()
                        quizSixImagesVc.showFromBelow()
                        allDoneVc.hideFromTop()
                    }
                    else -> {
                        quizSixImagesVc.showFromBelow()
                    }
                }
                currentScreen = Screen.QuizSixImages
            }
            Screen.QuizTest -> {
                when (currentScreen) {
                    Screen.QuizzesList -> {
                        quizTestVc.startQuiz()
                        quizTestVc.showOnTop()
                        quizzesListVc.hideFromBelow()
                    }
                    Screen.Result -> {
                        when (curRewardedType) {
                            RewardedType.Lives -> {
                                quizTestVc.continueQuiz()
                                curRewardedType = RewardedType.None
                            }
                            else -> {
                                quizTestVc.startQuiz()
                            }
                        }
                        quizTestVc.showFromBelow()
                        resultVc.hideFromTop()
                    }
                    Screen.AllDone -> {
                        quizTestVc.startQuiz()
                        quizTestVc.showFromBelow()
                        allDoneVc.hideFromTop()
                    }
                    else -> {
                        quizTestVc.showFromBelow()
                    }
                }
                currentScreen = Screen.QuizTest
            }
            // The Result screen is shown first and the quiz screen that was showing is then
            // hidden; coming from any other screen, the Result screen is only shown.
            Screen.Result -> {
                resultVc.show()
                when (currentScreen) {
                    Screen.QuizFourVariants -> {
                        quizFourVariantsVc.hideFromBelow()
                    }
                    Screen.QuizSixImages -> {
                        quizSixImagesVc.hideFromBelow()
                    }
                    Screen.QuizTest -> {
                        quizTestVc.hideFromBelow()
                    }
                    else -> {
                        // nop
                    }
                }
                currentScreen = Screen.Result
            }
            Screen.AllDone -> {
                allDoneVc.show()
                when (currentScreen) {
                    Screen.QuizFourVariants -> {
                        quizFourVariantsVc.hideFromBelow()
                    }
                    Screen.QuizSixImages -> {
                        quizSixImagesVc.hideFromBelow()
                    }
                    Screen.QuizTest -> {
                        quizTestVc.hideFromBelow()
                    }
                    else -> {
                        // nop
                    }
                }
                currentScreen = Screen.AllDone
            }
            Screen.Win -> {
                winVc.show()
                when (currentScreen) {
                    Screen.QuizFourVariants -> {
                        quizFourVariantsVc.hideFromBelow()
                    }
                    Screen.QuizSixImages -> {
                        quizSixImagesVc.hideFromBelow()
                    }
                    Screen.QuizTest -> {
                        quizTestVc.hideFromBelow()
                    }
                    else -> {
                        // nop
                    }
                }
                currentScreen = Screen.Win
            }
            Screen.Start -> {
                when (currentScreen) {
                    Screen.QuizzesList -> {
                        startVc.showFromBelow()
                        quizzesListVc.hideFromTop()
                    }
                    // Reached on the first call from onCreate: every screen except Start is
                    // hidden, with false passed to each show and hide call.
                    Screen.Start -> {
                        startVc.showOnTop(false)
                        quizzesListVc.hideFromTop(false)
                        quizFourVariantsVc.hideFromTop(false)
                        quizSixImagesVc.hideFromTop(false)
                        quizTestVc.hideFromTop(false)
                        resultVc.hideFromTop(false)
                        allDoneVc.hideFromTop(false)
                        winVc.hideFromTop(false)
                    }
                    else -> {
                        startVc.showFromBelow()
                    }
                }
                currentScreen = Screen.Start
            }
            else -> {
                currentScreen = Screen.None
            }
        }

        // Marks that no transition is pending, so a later interstitial callback does nothing to
        // the screens.
        destinationScreen = Screen.None
    }

    /**
     * The Result case changes nothing, so the toolbar the quiz set up stays unchanged while the
     * result is shown.
     */
    private fun updateToolbar(destinationScreen: Screen) {
        when (destinationScreen) {
            Screen.QuizzesList -> {
                binding.ibBack.visibility = View.VISIBLE
                binding.ibLibrary.visibility = View.VISIBLE
                binding.toolbarBg.visibility = View.INVISIBLE
                binding.quizProgressView.visibility = View.INVISIBLE
                binding.tvHints.visibility = View.INVISIBLE
                binding.tvLives.visibility = View.INVISIBLE
                binding.tvTimer.visibility = View.INVISIBLE
                binding.tvGameProgress.visibility = View.INVISIBLE
            }
            Screen.QuizFourVariants, Screen.QuizSixImages, Screen.QuizTest -> {
                binding.ibBack.visibility = View.VISIBLE
                binding.ibLibrary.visibility = View.INVISIBLE
                binding.toolbarBg.visibility = View.VISIBLE
                binding.quizProgressView.visibility = View.VISIBLE

                binding.tvHints.visibility = View.VISIBLE

                binding.tvLives.visibility = View.VISIBLE

                // TimeChallenge shows the timer instead of lives and game progress. The timer's
                // visibility is set in a post, so it takes effect after the current message,
                // unlike the other views.
                if (currentQuiz == QuizType.TimeChallenge) {
                    binding.tvLives.visibility = View.INVISIBLE
                    binding.tvTimer.post { binding.tvTimer.visibility = View.VISIBLE }
                    binding.tvGameProgress.visibility = View.INVISIBLE
                } else {
                    binding.tvLives.visibility = View.VISIBLE
                    binding.tvTimer.visibility = View.INVISIBLE
                    binding.tvGameProgress.visibility = View.VISIBLE
                }
            }
            Screen.Result -> {
                // nop
            }
            else -> {
                binding.ibBack.visibility = View.INVISIBLE
                binding.ibLibrary.visibility = View.INVISIBLE
                binding.toolbarBg.visibility = View.INVISIBLE
                binding.quizProgressView.visibility = View.INVISIBLE
                binding.tvHints.visibility = View.INVISIBLE
                binding.tvLives.visibility = View.INVISIBLE
                binding.tvTimer.visibility = View.INVISIBLE
                binding.tvGameProgress.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs after showNextScreen, so it plays the sound of the screen just shown; cancel is passed
     * only to the quiz controllers.
     */
    private fun playSound(cancel: Boolean = false) {
        when (currentScreen) {
            Screen.QuizFourVariants -> quizFourVariantsVc.playCorrectSoundIfNeeded(cancel)
            Screen.QuizSixImages -> quizSixImagesVc.playCorrectSoundIfNeeded(cancel)
            Screen.QuizTest -> quizTestVc.playCorrectSoundIfNeeded(cancel)
            Screen.Result -> loseSound()
            Screen.AllDone -> winSound()
            Screen.Win -> winSound()
            else -> {
                // nop
            }
        }
    }

    /**
     * The outcome comes back through onInterReadyToShow, onInterFailedToLoad or onInterClosed.
     */
    fun showInter() {
        interAdManager.showInterstitial()
    }

    override fun onInterReadyToShow() {
        if (destinationScreen != Screen.None) {
            showNextScreenWithDelay()
        }
    }

    /**
     * With no interstitial, the pending switch happens at once. In the library case the target is
     * None, so only the current screen's sound plays.
     */
    override fun onInterFailedToLoad() {
        if (destinationScreen != Screen.None) {
            showNextScreen()
        }
        playSound()
    }

    /**
     * The sound is played when the ad closes, because the delayed switch does not play one itself.
     */
    override fun onInterClosed() {
        playSound(true)
    }

    /**
     * The dialog is shown with the tag "lives" whatever the reward type is.
     */
    fun showOfferDialog(rewardedType: RewardedType) {
        val rewardedOfferDialog = RewardedOfferDialog.create(rewardedType)
        rewardedOfferDialog.callback = object : RewardedOfferDialog.Callback {
            override fun onYesClick() {
                curRewardedType = rewardedType
                // If the ad is not ready, the type is cleared, so a later Result-to-quiz switch
                // restarts the quiz instead of continuing it.
                if (!rewardedAdManager.isRewardedReady()) {
                    Toast.makeText(this@MainActivity, R.string.rewarded_not_ready, Toast.LENGTH_SHORT).show()
                    curRewardedType = RewardedType.None
                } else {
                    rewardedAdManager.showRewarded()
                }
            }

            override fun onNoClick() {
                curRewardedType = RewardedType.None
            }
        }
        rewardedOfferDialog.show(supportFragmentManager, "lives")
    }

    override fun onRewardedReadyToShow() {
        // nop
    }

    override fun onRewardedFailedToLoad() {
        // nop
    }

    /**
     * Without an earned reward, the pending type is dropped so that it cannot continue a quiz
     * later.
     */
    override fun onRewardedClosed(rewarded: Boolean) {
        if (rewarded) {
            reward()
        } else {
            curRewardedType = RewardedType.None
        }
    }

    /**
     * Grants the reward for curRewardedType. Lives and Seconds go back to the quiz screen without
     * an interstitial; because Result is the current screen, showNextScreen then calls
     * continueQuiz. Hints are added to the stored count, and SkipQuiz skips the current question
     * only in the Test quiz.
     */
    private fun reward() {
        bonusSound()

        when (curRewardedType) {
            RewardedType.Lives -> {
                // TimeChallenge is not listed here, so a Lives reward does nothing for it.
                when (currentQuiz) {
                    QuizType.FourWords, QuizType.FourImages -> {
                        show(Screen.QuizFourVariants, false)
                    }
                    QuizType.SixImages -> {
                        show(Screen.QuizSixImages, false)
                    }
                    QuizType.Test -> {
                        show(Screen.QuizTest, false)
                    }
                    else -> {
                        // nop
                    }
                }
            }
            RewardedType.Seconds -> {
                // A Seconds reward has an effect only in TimeChallenge, which runs on the
                // four-variants screen.
                if (currentQuiz == QuizType.TimeChallenge) {
                    show(Screen.QuizFourVariants, false)
                }
            }
            RewardedType.Hints -> {
                BaseApp.prefs.hintsCount += HINTS_FOR_REWARDED
            }
            RewardedType.SkipQuiz -> {
                if (currentQuiz == QuizType.Test) {
                    quizTestVc.skipQuestion()
                }
            }
            else -> {
                // nop
            }
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older versions
     * skip the request; it is also skipped when the permission is already granted.
     */
    fun requestPostNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
