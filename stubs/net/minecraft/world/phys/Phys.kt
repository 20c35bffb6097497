package net.minecraft.world.phys
// Game API stand-in

import net.minecraft.core.*

class Vec3(private val x: Double, y: Double, private val z: Double) {
    // Drops y; Minecraft's Vec3 keeps it.
    fun x() = x
    fun z() = z
}

class BlockHitResult(val location: Vec3, val blockPos: BlockPos)
