package net.minecraft.world.inventory
// Game API stand-in

import net.minecraft.world.*
import net.minecraft.world.entity.player.*

open class AbstractContainerMenu { open fun removed(player: Player) {} }

class ChestMenu(inventory: Inventory, private val container: SimpleContainer) : AbstractContainerMenu() {
    init { container.startOpen(inventory.player) }
    fun getContainer() = container
    override fun removed(player: Player) = container.stopOpen(player)
    /**
     * Ignores the id and builds no slots, unlike Minecraft's chest menu.
     */
    companion object { @JvmStatic fun threeRows(id: Int, inventory: Inventory, container: SimpleContainer) = ChestMenu(inventory, container) }
}

fun interface MenuConstructor { fun createMenu(id: Int, inventory: Inventory, player: Player): AbstractContainerMenu }
