// Stand-in for Facebook's ExceptionAnalyzer.
package com.facebook.internal.instrument

object ExceptionAnalyzer {
    /**
     * Exception analysis is on only once the Facebook SDK has started, which never happens here
     * (the real analyzer is off until then too).
     */
    @JvmField
    var analysisEnabled = false

    /** Names of the Facebook SDK classes found in analysed crashes. */
    @JvmField
    val flaggedClasses: MutableSet<String> = LinkedHashSet()

    /**
     * Analyses a crash: the Facebook SDK classes in its stack trace are flagged, and an analysis
     * report is saved when there are any.
     */
    @JvmStatic
    fun execute(throwable: Throwable?) {
        // The SDK's analyzer instead disables the matched SDK features and saves a report only
        // while app-event auto-logging is on.
        if (!analysisEnabled || throwable == null) return
        val found = throwable.stackTrace.map { it.className }.filter { it.startsWith("com.facebook.") }
        if (found.isNotEmpty()) {
            flaggedClasses.addAll(found)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.Analysis).save()
        }
    }
}
