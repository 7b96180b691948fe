// Stand-in for lifecycle's SavedStateHandle under its obfuscated name: the real class.
package androidx.lifecycle

typealias o0_2 = SavedStateHandle
