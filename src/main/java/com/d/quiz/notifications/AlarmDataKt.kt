package com.d.quiz.notifications

/**
 * Request codes keep these PendingIntents distinct; AlarmData uses this one for both set and
 * cancel.
 */
const val ALARM_PENDING_INTENT_RC = 131

const val ALARM_CLOCK_INFO_PENDING_INTENT_RC = 132
