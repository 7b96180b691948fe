// Stand-in for Facebook's InstrumentData.Builder.build(throwable, type) (obfuscated name) with c() =
// save(). The real one writes the report to the SDK's cache folder; the SDK never starts here, so
// saved reports are kept in memory ([saved]).
package d6

class c_2(throwable: Throwable?, @JvmField val type: a_2) {
    @JvmField
    val timestamp: Long = System.currentTimeMillis() / 1000

    @JvmField
    val cause: String? = throwable?.toString()

    @JvmField
    val stackTrace: String? = throwable?.let { android.util.Log.getStackTraceString(it) }

    /** A report with no throwable has nothing to tell and is not saved. */
    fun c() {
        if (cause == null) return
        synchronized(saved) { saved.add(this) }
    }

    override fun toString(): String = "InstrumentData($type, $timestamp, $cause)"

    companion object {
        @JvmField
        val saved: MutableList<c_2> = ArrayList()
    }
}
