// Stand-in for the when-mapping table the obfuscated build made for PreferencesProto.Value.ValueCase
// (obfuscated name): a[case ordinal] = the branch PreferencesSerializer.b takes for that case.
package e1

import androidx.datastore.preferences.PreferencesProto.Value.ValueCase

object i_2 {
    @JvmField
    val a: IntArray = IntArray(ValueCase.values().size).also {
        it[ValueCase.BOOLEAN.ordinal] = 1
        it[ValueCase.FLOAT.ordinal] = 2
        it[ValueCase.DOUBLE.ordinal] = 3
        it[ValueCase.INTEGER.ordinal] = 4
        it[ValueCase.LONG.ordinal] = 5
        it[ValueCase.STRING.ordinal] = 6
        it[ValueCase.STRING_SET.ordinal] = 7
        it[ValueCase.VALUE_NOT_SET.ordinal] = 8
    }
}
