package net.minecraft.world
// Game API stand-in

import net.minecraft.core.*
import net.minecraft.nbt.*
import net.minecraft.network.chat.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*

enum class InteractionResult { SUCCESS, PASS, FAIL }

open class SimpleContainer(size: Int) {
    val items = NonNullList(size, ItemStack.EMPTY)
    open fun startOpen(player: Player) {}
    open fun stopOpen(player: Player) {}
    open fun setChanged() {}
}

class SimpleMenuProvider(constructor: MenuConstructor, title: Component) : MenuConstructor by constructor

object ContainerHelper {
    /**
     * Keeps the stack objects, while Minecraft writes each non-empty stack as NBT.
     */
    @JvmStatic fun saveAllItems(tag: CompoundTag, items: List<ItemStack>, registries: HolderLookup.Provider?) =
        tag.put("Items", ArrayList(items))
    @JvmStatic fun loadAllItems(tag: CompoundTag, items: MutableList<ItemStack>, registries: HolderLookup.Provider?) =
        (tag["Items"] as List<*>).forEachIndexed { i, stack -> items[i] = stack as ItemStack }
}

object Containers {
    /**
     * Lists stacks in drops instead of spawning item entities.
     */
    @JvmStatic fun dropContents(level: Level, pos: BlockPos, container: SimpleContainer) =
        container.items.filterTo(level.drops) { !it.isEmpty() }
}
