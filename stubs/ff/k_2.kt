// Stand-in for kotlin.NoWhenBranchMatchedException under its obfuscated name: the real class.
package ff

typealias k_2 = NoWhenBranchMatchedException
