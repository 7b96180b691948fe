// Stand-in for Facebook's InstrumentData: an instrument report, made by Builder.build(throwable, type)
// and kept by save(). The real one writes the report to the SDK's cache folder; the SDK never starts
// here, so saved reports are kept in memory ([saved]).
package com.facebook.internal.instrument

class InstrumentData private constructor(throwable: Throwable?, @JvmField val type: Type) {
    /** The kind of an instrument report. */
    enum class Type {
        Unknown,
        Analysis,
        AnrReport,
        CrashReport,
        CrashShield,
        ThreadCheck
    }

    object Builder {
        @JvmStatic
        fun build(throwable: Throwable?, type: Type) = InstrumentData(throwable, type)
    }

    @JvmField
    val timestamp: Long = System.currentTimeMillis() / 1000

    @JvmField
    val cause: String? = throwable?.toString()

    @JvmField
    val stackTrace: String? = throwable?.let { android.util.Log.getStackTraceString(it) }

    /** A report with no throwable has nothing to tell and is not saved. */
    fun save() {
        if (cause == null) return
        synchronized(saved) { saved.add(this) }
    }

    /**
     * The SDK renders a report as JSON text, whereas this gives a plain summary.
     */
    override fun toString(): String = "InstrumentData($type, $timestamp, $cause)"

    companion object {
        @JvmField
        val saved: MutableList<InstrumentData> = ArrayList()
    }
}
