package app.compat

/**
 * The marker edge treatment kind of [CompatHelper]: [CompatHelper.k] (force intersection) is true
 * only for this kind. It draws its edges as the base does.
 */
open class MarkerEdgeTreatment(o: Any?) : CompatHelper(o)
