package net.minecraft.world.entity.player
// Game API stand-in

import net.minecraft.core.*
import net.minecraft.network.chat.*
import net.minecraft.world.*
import net.minecraft.world.entity.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*

class Player(val level: Level) : LivingEntity() {
    @JvmField var containerMenu: AbstractContainerMenu? = null
    var mainHandItem = ItemStack.EMPTY
    var direction = Direction.NORTH
    var message: Component? = null
    // Joins level.players when built, which Minecraft's Player constructor does not.
    init { level.players += this }
    fun openMenu(provider: SimpleMenuProvider) { closeContainer(); containerMenu = provider.createMenu(0, Inventory(this), this) }
    fun closeContainer() { containerMenu?.removed(this); containerMenu = null }
    fun displayClientMessage(message: Component, overlay: Boolean) { this.message = message }
    fun isSpectator() = false
}

class Inventory(val player: Player)
