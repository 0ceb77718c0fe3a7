/*
 * Groups unrelated helpers under one open class that implements several callback interfaces, with
 * shared instances held in its companion. The static part decides when an in-app review prompt may
 * appear and stores the next allowed time. It also derives a capacity from an expected size and
 * copies collections into arrays, growing or trimming when iteration and size disagree. The
 * instance part parses serialized XChaCha20Poly1305 keys for Tink, turns a JSON object into a
 * UTF-8 stream, builds records, reads flag values and turns a failed Task into an IOException. The
 * review checks read the preference key that scheduleReviewDialog writes.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.crypto.tink.SecretKeyAccess
import flags.FlagDefaults
import flags.FlagOverrides
import flags.FlagRegistry
import functions.Mapper
import com.google.crypto.tink.Key as ParsedKey
import logging.Logger2
import measurement.StringLookup
import measurement.ValueSupplier
import org.json.JSONObject
import com.google.crypto.tink.internal.ProtoKeySerialization as ProtoKeyData
import records.RecordBuilder
import com.google.crypto.tink.aead.XChaCha20Poly1305Key as ChaChaKey
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant as KeyVariant
import com.google.crypto.tink.internal.KeyParser.KeyParsingFunction as KeyParser
import com.google.crypto.tink.internal.Serialization as KeySerialization
import com.google.crypto.tink.internal.Util as TextEncoding
import com.google.crypto.tink.proto.XChaCha20Poly1305Key as ChaChaKeyProto
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException as InvalidProtoException
import com.google.crypto.tink.util.SecretBytes as SecretKeyBytes
import app.reminders.ReminderUtils
import app.util2.ApplicationSettingsKt
import com.google.android.gms.tasks.Task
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
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

open class AppHelpers() : JsonConverter, ListenerAction, OnUserEarnedRewardListener, KeyParser<KeySerialization>, Mapper,
    StringLookup, ValueSupplier {

    companion object {

        @JvmField
        var periodFormatter: org.joda.time.format.PeriodFormatter? = null

        @JvmField
        val switchCallback = SwitchCallback(0)

        /**
         * Several companion fields hold separate AppHelpers instances, each used through a
         * different interface; the class has no instance state, so they behave alike.
         */
        @JvmField
        val jsonConverter = AppHelpers()

        @JvmField
        val secondAction = SwitchAction(1)

        @JvmField
        val listenerAction = AppHelpers()

        @JvmField
        val switchListener = SwitchListener(3)

        @JvmField
        val switchHandler = SwitchHandler(4)

        @JvmField
        val rewardListener = AppHelpers()

        @JvmField
        val fifthAction = SwitchAction(4)

        @JvmField
        val switchFunction = SwitchFunction(7)

        @JvmField
        val firstAction = SwitchAction(0)

        @JvmField
        val keyParser = AppHelpers()

        @JvmField
        val flagDefaults = FlagDefaults()

        @JvmField
        val flagOverrides = FlagOverrides()

        /**
         * Shared zero-length array returned by collectionToArray for any empty collection.
         */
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

        /**
         * True only when the shown flag is false and the current epoch time is strictly after the
         * stored next-allowed time.
         */
        @JvmStatic
        fun isReviewDialogDue(context: Activity): Boolean {
            val isReviewDialogShown = ApplicationSettingsKt.getPreferences(context)
                .getBoolean("PREFERENCES_IS_REVIEW_DIALOG_SHOWN", false)
            val reviewDialogNewTimerInMillis = Calendar.getInstance(Locale.US).timeInMillis
            val whenToShowLatest = ApplicationSettingsKt.getLong(context,
                "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3")
            Logger2.logD("canShowReviewDialog" + " " + isReviewDialogShown + ", now: %s, whenToShowLatest: %s",
                ReminderUtils.formatTime(reviewDialogNewTimerInMillis),
                ReminderUtils.formatTime(whenToShowLatest))
            return !isReviewDialogShown && reviewDialogNewTimerInMillis > whenToShowLatest

        }

        /**
         * Same rule as isReviewDialogDue; canShowReview delegates here.
         */
        @JvmStatic
        fun shouldPromptReview(activity: Activity): Boolean {
            val isReviewDialogShown = ApplicationSettingsKt.getPreferences(activity)
                .getBoolean("PREFERENCES_IS_REVIEW_DIALOG_SHOWN", false)
            val reviewDialogNewTimerInMillis = Calendar.getInstance(Locale.US).timeInMillis
            val whenToShowLatest = ApplicationSettingsKt.getLong(activity,
                "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3")
            Logger2.logD("canShowReviewDialog" + " " + isReviewDialogShown + ", now: %s, whenToShowLatest: %s",
                ReminderUtils.formatTime(reviewDialogNewTimerInMillis),
                ReminderUtils.formatTime(whenToShowLatest))
            return !isReviewDialogShown && reviewDialogNewTimerInMillis > whenToShowLatest

        }

        @JvmStatic
        fun scheduleReviewDialog(context: Context){
            val tmrNotice = Calendar.getInstance(Locale.US)
            // Example: called at noon on the 10th, the stored time becomes noon on the 13th, so
            // the review checks return false until then.
            tmrNotice.add(Calendar.DATE, 3)
            ApplicationSettingsKt.setLong(context, "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3", tmrNotice.timeInMillis)
        }

        @JvmStatic
        fun addSuppressedSafely(error: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress
            // itself, so that case is skipped.
            if (error !== exception) {
                error.addSuppressed(exception)
            }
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
                // random throws IllegalArgumentException on an empty range; it is rethrown as
                // NoSuchElementException with the same message.
                return range.random()
            } catch (e: IllegalArgumentException) {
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
                            // Example: after filling 4 slots, (4 * 3 + 1) ushr 1 gives 6. If this
                            // does not exceed next, the size is pinned at 2147483645, or
                            // OutOfMemoryError is thrown when already there.
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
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
                                // The null marks where the copied elements end inside a larger
                                // caller array.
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
            // Keeps only the first entry in iteration order; an empty map makes next throw
            // NoSuchElementException.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        // Names the callers use (one-line delegations).
        @JvmStatic
        fun requireElement(range: IntRange): Int = range.random()

        @JvmStatic
        fun canShowReview(activity: Activity): Boolean = shouldPromptReview(activity)

        @JvmStatic
        fun sharedAction(): SwitchAction {
            return secondAction
        }

    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: KeySerialization, access: SecretKeyAccess?): ParsedKey {
        if ((serialization as ProtoKeyData).typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            val keyProto = ChaChaKeyProto.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
            if (keyProto.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val prefixType = serialization.outputPrefixType
            val variant = when (prefixType.ordinal) {
                1 -> KeyVariant.TINK
                2 -> KeyVariant.CRUNCHY
                3 -> KeyVariant.NO_PREFIX
                4 -> KeyVariant.CRUNCHY
                else -> throw GeneralSecurityException(
                    "Unable to parse OutputPrefixType: " + prefixType.number
                )
            }
            return ChaChaKey.create(
                variant,
                SecretKeyBytes.copyFrom(keyProto.keyValue.toByteArray(), SecretKeyAccess.requireAccess(access)),
                serialization.idRequirementOrNull
            )
        } catch (e: InvalidProtoException) {
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }

    override fun get(): Any? {
        return FlagRegistry.instance.flags().value()
    }

    override fun apply(value: Any?): Any? {
        // Throws ClassCastException unless value is a RecordBuilder.
        return (value as RecordBuilder).build()
    }

    override fun convert(json: JSONObject): Any {
        // Serializes the object with toString and exposes its UTF-8 bytes as an in-memory stream.
        return ByteArrayInputStream(json.toString().toByteArray(TextEncoding.UTF_8))
    }

    override fun lookup(name: String?, value: String?): String? {
        // Returns null for every argument.
        return null
    }

    @Throws(IOException::class)
    fun transform(task: Task<*>): Any? {
        if (task.isSuccessful()) {
            return task.result as Bundle?
        }
        if (Log.isLoggable("Rpc", 3)) {
            val message = task.exception.toString()
            // 22 is the length of the prefix text, so the builder needs no resize.
            val length = message.length
            Log.d("Rpc", StringBuilder(length + 22).append("Error making request: ").append(message).toString())
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    override fun onUserEarnedReward(item: RewardItem) {}

    /**
     * Any listener other than an AdEventListener throws ClassCastException.
     */
    override fun accept(listener: Any?) {
        (listener as AdEventListener).notifyEvent()
    }
}
