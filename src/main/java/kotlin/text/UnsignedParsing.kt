/*
 * Parses decimal text into unsigned integers, returning null instead of throwing on bad input.
 * Both functions read the characters once, building result times ten plus digit, and catch
 * overflow twice: a bound checked before multiplying and a wrap check after adding. The JvmName
 * lets Java call them as static methods of UnsignedParsing.
 */
@file:JvmName("UnsignedParsing")

package kotlin.text

/**
 * Parses the string as a decimal UInt. It returns null for empty input, a lone "+", a '-' or any
 * non-digit, and on overflow.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun String.parseUIntOrNull(): UInt? {
    
    val length = length
    if (length == 0) return null

    var index = 0
    val firstChar = this[index]
    
    // The only sign accepted is a leading '+' followed by at least one digit
    if (firstChar < '0') {
        // Any first char below '0' is a sign or junk: "-5" is null, "+" alone is null, and "+7"
        // skips the sign and parses 7.
        if (length == 1 || firstChar != '+') return null
        index++
    }

    // UInt.MAX_VALUE / 36; narrowed to the radix 10 limit once a value exceeds it
    val limitForMaxRadix: UInt = 119304647u
    val limit: UInt = (UInt.MAX_VALUE / 10u)
    var limitBeforeMul: UInt = limitForMaxRadix
    var result: UInt = 0u
    
    while (index < length) {
        val ch = this[index]
        // Character.digit also accepts non-ASCII decimal digits, so those parse as well.
        val digit = Character.digit(ch.code, 10)
        if (digit < 0) return null
        
        // Multiplying by 10 only stays in range while result is at most UInt.MAX_VALUE / 10
        // (429496729). The first crossing of the wider limit rechecks against that bound, and a
        // second crossing means overflow.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = limit
            if (result > limitBeforeMul) return null
        }
        
        val product = result * 10u
        // For "123" the loop gives 1, then 12, then 123.
        result = product + digit.toUInt()
        // The last digit can still wrap: 429496729 * 10 + 6 gives 0, below the product, so
        // "4294967296" is null while "4294967295" parses.
        if (result < product) return null
        
        index++
    }
    
    // Only digits got here, so "+0" and "007" give 0 and 7.
    return result
}

/**
 * Same rules as parseUIntOrNull over ULong: null for empty input, a lone or misplaced sign, any
 * non-digit, or a value above 18446744073709551615.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun String.parseULongOrNull(): ULong? {

    val length = length
    if (length == 0) return null

    var index = 0
    val firstChar = this[index]

    // The only sign accepted is a leading '+' followed by at least one digit
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        index++
    }

    // ULong.MAX_VALUE / 36; narrowed to the radix 10 limit once a value exceeds it
    val limitForMaxRadix: ULong = 512409557603043100uL
    val limit: ULong = (ULong.MAX_VALUE / 10u)
    var limitBeforeMul: ULong = limitForMaxRadix
    var result: ULong = 0u

    while (index < length) {
        val ch = this[index]
        val digit = Character.digit(ch.code, 10)
        if (digit < 0) return null

        // This is the same two-step bound as the UInt version, ending at ULong.MAX_VALUE / 10.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = limit
            if (result > limitBeforeMul) return null
        }

        val product = result * 10u
        result = product + digit.toUInt()
        // The ULong wrap: 1844674407370955161 * 10 + 6 gives 0, so "18446744073709551616" is null
        // while "18446744073709551615" parses.
        if (result < product) return null

        index++
    }

    return result
}
