package net.minecraft.core.component
// Game API stand-in

import net.minecraft.world.item.component.*

class DataComponentType<T>

object DataComponents { @JvmField val CUSTOM_DATA = DataComponentType<CustomData>() }
