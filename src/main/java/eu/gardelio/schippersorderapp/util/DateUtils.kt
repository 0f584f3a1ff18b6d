/*
 * Date helpers reached through the single instance, since the constructor is private. daysBetween
 * rounds forward spans up, and a backward span of under one day gives 0: -1 hour gives (-3600000 +
 * 86399999) / 86400000 = 0.
 */
package eu.gardelio.schippersorderapp.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Dates as the screens show them.
 */
class DateUtils private constructor() {

    /**
     * The moment of a timestamp in milliseconds; null when it is not above 0.
     */
    fun fromTimestamp(millis: Long): Date? = if (millis > 0) Date(millis) else null

    /**
     * A new SimpleDateFormat per call, so no formatter is shared between threads. An invalid
     * pattern throws IllegalArgumentException.
     */
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * Whole days from [from] to [to], counted up: 25 hours later gives 2.
     */
    fun daysBetween(from: Date, to: Date): Long =
        (to.time - from.time + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1)

    companion object {
        val instance = DateUtils()
    }
}
