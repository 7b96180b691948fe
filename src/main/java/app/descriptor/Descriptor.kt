package app.descriptor

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/** A serial descriptor: one level of the JSON path that GradientColor's path role prints. */
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor

/** The descriptor kinds the path printer tells apart. */
object Kind {
    @JvmField
    val LIST: SerialKind = StructureKind.LIST
}
