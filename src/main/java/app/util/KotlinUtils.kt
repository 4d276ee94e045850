package app.util

object KotlinUtils {
    /** Negative, zero or positive as a is below, equal to or above b (for comparators). */
    fun compareInts(a: Int, b: Int): Int = a.compareTo(b)
}
