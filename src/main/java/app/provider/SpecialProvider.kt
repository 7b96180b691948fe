package app.provider

import app.gradient.GradientColor

/**
 * Nothing in the app reaches GradientColor's Source role and its caller does not tell what this
 * does: this is only the smallest type that lets that constructor compile. It keeps what it is
 * given and does nothing else.
 */
class SpecialProvider(
    @JvmField val owner: GradientColor,
    @JvmField val id: Int
)
