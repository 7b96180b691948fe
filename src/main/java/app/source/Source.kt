package app.source

/**
 * Nothing in the app reaches GradientColor's Source role and its callers do not tell what a
 * Source is: this is only the smallest type that lets that constructor compile.
 */
interface Source
