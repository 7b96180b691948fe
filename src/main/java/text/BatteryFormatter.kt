/*
 * Joins number and unit with no space, so callers add any spacing.
 */
package text

/** Formats a battery value with its unit, e.g. format(80, "%") is "80%". */
object BatteryFormatter {
    @JvmStatic
    fun format(value: Int, suffix: String): String = "$value$suffix"
}
