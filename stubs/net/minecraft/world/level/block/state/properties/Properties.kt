package net.minecraft.world.level.block.state.properties
// Game API stand-in

open class Property<T>(name: String, val values: List<T>)

class BooleanProperty(name: String) : Property<Boolean>(name, listOf(false, true)) {
    companion object { @JvmStatic fun create(name: String) = BooleanProperty(name) }
}
