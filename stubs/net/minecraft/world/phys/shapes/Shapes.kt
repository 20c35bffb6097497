/*
 * One box only; Minecraft shapes can join many.
 */
package net.minecraft.world.phys.shapes
// Game API stand-in

data class VoxelShape(val minX: Double, val minY: Double, val minZ: Double, val maxX: Double, val maxY: Double, val maxZ: Double)

interface CollisionContext
