// Stand-in for Facebook's InstrumentData.Type (obfuscated name): the kind of an instrument report.
package d6

enum class a_2 {
    Unknown,
    Analysis,
    AnrReport,
    CrashReport,
    CrashShield,
    ThreadCheck
}
