package net.minecraft.world.level.block.entity
// Game API stand-in

import java.util.function.BiFunction
import net.minecraft.core.*
import net.minecraft.nbt.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.state.*

open class BlockEntity(type: BlockEntityType<*>, val blockPos: BlockPos, val blockState: BlockState) {
    @JvmField var level: Level? = null
    init { require(blockState.block in type.validBlocks) }
    open fun setChanged() {}
    var isRemoved = false
        private set
    fun setRemoved() { isRemoved = true }
    protected open fun saveAdditional(tag: CompoundTag, registries: HolderLookup.Provider?) {}
    protected open fun loadAdditional(tag: CompoundTag, registries: HolderLookup.Provider?) {}
}

class BlockEntityType<T>(@JvmField val validBlocks: Set<Block>) {
    class Builder<T>(private val blocks: Array<out Block>) {
        fun build(dataType: Any?) = BlockEntityType<T>(blocks.toSet())
        companion object { @JvmStatic fun <T> of(factory: BiFunction<BlockPos, BlockState, T>, vararg blocks: Block) = Builder<T>(blocks) }
    }
}

abstract class ContainerOpenersCounter {
    private var count = 0
    protected abstract fun onOpen(level: Level, pos: BlockPos, state: BlockState)
    protected abstract fun onClose(level: Level, pos: BlockPos, state: BlockState)
    protected abstract fun openerCountChanged(level: Level, pos: BlockPos, state: BlockState, count: Int, open: Int)
    protected abstract fun isOwnContainer(player: Player): Boolean
    fun incrementOpeners(player: Player, level: Level, pos: BlockPos, state: BlockState) = recount(count + 1, level, pos, state)
    fun decrementOpeners(player: Player, level: Level, pos: BlockPos, state: BlockState) = recount(count - 1, level, pos, state)
    /**
     * Counts every player in the level; Minecraft only counts those within a few blocks.
     */
    fun recheckOpeners(level: Level, pos: BlockPos, state: BlockState) = recount(level.players.count { isOwnContainer(it) }, level, pos, state)
    /**
     * Never calls openerCountChanged or schedules a recheck tick, both of which Minecraft does.
     */
    private fun recount(open: Int, level: Level, pos: BlockPos, state: BlockState) {
        if (count == 0 && open > 0) onOpen(level, pos, state) else if (count > 0 && open == 0) onClose(level, pos, state)
        count = open
    }
}
