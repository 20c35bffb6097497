package net.minecraft.world.item.component
// Game API stand-in

import java.util.function.Consumer
import net.minecraft.core.component.*
import net.minecraft.nbt.*
import net.minecraft.world.item.*

class CustomData(private val tag: CompoundTag) {
    fun copyTag() = tag.copy()
    companion object {
        // An emptied tag stays stored here; Minecraft removes the component.
        @JvmStatic fun update(type: DataComponentType<CustomData>, stack: ItemStack, updater: Consumer<CompoundTag>) =
            stack.set(type, CustomData((stack.get(type)?.copyTag() ?: CompoundTag()).also(updater::accept)))
    }
}
