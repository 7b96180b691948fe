package app.view

import app.provider.SpecialProvider

/**
 * Nothing in the app reaches GradientColor's Source role and its caller does not tell what this
 * does: this is only the smallest function that lets that constructor compile. It pairs the
 * interval with the provider and does nothing else.
 */
fun withInterval(intervalMs: Int, provider: SpecialProvider): Any? = Pair(intervalMs, provider)
