package app.gradient

/** Inflates the `<selector>` root of a color resource (GradientColor.createFromXml). */
typealias ColorStateListInflater = androidx.core.content.res.ColorStateListInflaterCompat
