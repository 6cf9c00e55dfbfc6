/*
 * Holds app-wide constants for game limits, hint points and costs, billing product IDs, and
 * compile-time switches that turn ad formats on or off.
 */
package com.d.quiz.app

const val TAG = "blabl"

const val MAX_LIVES = 3
const val MAX_SECONDS = 30
const val PENALTY_SECONDS = 5

const val EK_IS_FROM_GAME = "is_from_game"

// подсказка
const val INITIAL_HINT_POINTS = 10
const val HINT_COST = 10
const val HINTS_FOR_REWARDED = 50

// For get product billing ^-^
const val NO_ADS_PRODUCT_ID = "no_ads"
const val INFINITE_LIVES_PRODUCT_ID = "infinite_lives"

// === Умная настройка вывода рекламы ===
const val IS_NO_ADS_BUILD = false
const val APP_OPEN_OFF = false
const val BANNER_OFF = false
const val INTERSTITIAL_OFF = false
const val REWARDED_OFF = false
const val INTER_TEST = 4

const val INTER_6_VARIANTS = 3
const val INTER_4_VARIANTS = 5
