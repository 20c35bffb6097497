package net.minecraft.core
// Game API stand-in

data class BlockPos(val x: Int, val y: Int, val z: Int) {
    fun above() = BlockPos(x, y + 1, z)
    fun below() = BlockPos(x, y - 1, z)
}

/**
 * Lacks UP and DOWN, unlike Minecraft's six-value Direction.
 */
enum class Direction(val stepX: Int, val stepZ: Int) {
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);
    fun getClockWise() = entries[(ordinal + 1) % 4]
    fun getOpposite() = entries[(ordinal + 2) % 4]
}

interface HolderLookup { interface Provider }

class NonNullList<E>(size: Int, private val empty: E) : ArrayList<E>(List(size) { empty }) {
    override fun clear() = fill(empty)
}
