package net.minecraft.world.level.block.state.properties
// Game API stand-in

open class Property<T>(val values: List<T>)

class BooleanProperty : Property<Boolean>(listOf(false, true)) {
    /**
     * Drops the name, which Minecraft keeps.
     */
    companion object { @JvmStatic fun create(name: String) = BooleanProperty() }
}
