package net.minecraft.world.item.context
// Game API stand-in

import net.minecraft.world.entity.player.*
import net.minecraft.world.phys.*

class BlockPlaceContext(val player: Player, private val hit: BlockHitResult) {
    fun getLevel() = player.level
    // Returns the hit block itself; Minecraft moves past the clicked face.
    fun getClickedPos() = hit.blockPos
    fun getClickLocation() = hit.location
    fun getHorizontalDirection() = player.direction
}
