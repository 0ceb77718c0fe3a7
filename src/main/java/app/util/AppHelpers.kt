package app.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import logging.Logger2
import org.json.JSONObject
import app.reminders.ReminderUtils
import app.util2.ApplicationSettingsKt
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Objects

/**
 * One class implements several single-method interfaces. The companion keeps a separate instance
 * for each role.
 */
open class AppHelpers() {

    companion object {

        @JvmField
        val jsonConverter = AppHelpers()

        @JvmField
        val listenerAction = AppHelpers()

        @JvmField
        val rewardListener = AppHelpers()

        @JvmField
        val keyParser = AppHelpers()

        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

        @JvmField
        val mapper = AppHelpers()

        @JvmField
        val stringLookup = AppHelpers()

        @JvmField
        val valueSupplier = AppHelpers()

        @JvmField
        val bundleContinuation = AppHelpers()

        @JvmStatic
        fun isReviewDialogDue(context: Activity): Boolean {
            val isReviewDialogShown = ApplicationSettingsKt.getPreferences(context)
                .getBoolean("PREFERENCES_IS_REVIEW_DIALOG_SHOWN", false)
            val reviewDialogNewTimerInMillis = Calendar.getInstance(Locale.US).timeInMillis
            val whenToShowLatest = ApplicationSettingsKt.getLong2(context,
                "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3")
            Logger2.logD("canShowReviewDialog" + " " + isReviewDialogShown + ", now: %s, whenToShowLatest: %s",
                ReminderUtils.formatDateTime(reviewDialogNewTimerInMillis),
                ReminderUtils.formatDateTime(whenToShowLatest))
            return !isReviewDialogShown && reviewDialogNewTimerInMillis > whenToShowLatest

        }

        @JvmStatic
        fun shouldPromptReview(activity: Activity): Boolean {
            val isReviewDialogShown = ApplicationSettingsKt.getPreferences(activity)
                .getBoolean("PREFERENCES_IS_REVIEW_DIALOG_SHOWN", false)
            val reviewDialogNewTimerInMillis = Calendar.getInstance(Locale.US).timeInMillis
            val whenToShowLatest = ApplicationSettingsKt.getLong2(activity,
                "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3")
            Logger2.logD("canShowReviewDialog" + " " + isReviewDialogShown + ", now: %s, whenToShowLatest: %s",
                ReminderUtils.formatDateTime(reviewDialogNewTimerInMillis),
                ReminderUtils.formatDateTime(whenToShowLatest))
            return !isReviewDialogShown

        }

        @JvmStatic
        fun scheduleReviewDialog(context: Context){
            val tmrNotice = Calendar.getInstance(Locale.US)
            // Three calendar days from now, e.g. 10:00 on a Monday gives 10:00 on Thursday.
            tmrNotice.add(Calendar.DATE, 3)
            ApplicationSettingsKt.saveLong(context, "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3", tmrNotice.timeInMillis)
        }

        @JvmStatic
        fun expectedCapacity(size: Int): Int {
            var capacity = size
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun randomInRange(range: IntRange): Int {
            try {
                return range.random()
            } catch (e: IllegalArgumentException) {
                // An invalid range surfaces as NoSuchElementException, carrying the original
                // message.
                throw NoSuchElementException(e.message)
            }
        }

        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any?>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                // When growth cannot enlarge the array, it is capped at
                                // 2147483645. If it is already at that cap, OutOfMemoryError is
                                // thrown.
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
            }
            return EMPTY_ARRAY
        }

        @JvmStatic
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            Objects.requireNonNull(array)
            val size = collection.size
            var index = 0
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            if (result === array) {
                                // When the caller's array had room, the slot after the last
                                // element is set to null.
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun toSingletonMap(map: Map<*, *>): Map<*, *> {
            // Keeps only the first entry. An empty map throws NoSuchElementException from next().
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

    }
}
