package net.minecraft.world.level.block
// Game API stand-in

import com.mojang.serialization.*
import net.minecraft.core.*
import net.minecraft.world.entity.*
import net.minecraft.world.item.*
import net.minecraft.world.item.context.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.*
import net.minecraft.world.phys.shapes.*

open class Block(properties: BlockBehaviour.Properties) : BlockBehaviour(properties) {
    private var defaultState = BlockState(this, StateDefinition.Builder<Block, BlockState>()
        .also { createBlockStateDefinition(it) }.properties.associateWith { it.values[0] })
    protected open fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {}
    fun defaultBlockState() = defaultState
    protected fun registerDefaultState(state: BlockState) { defaultState = state }
    open fun getStateForPlacement(ctx: BlockPlaceContext): BlockState? = defaultState
    open fun setPlacedBy(level: Level, pos: BlockPos, state: BlockState, placer: LivingEntity?, stack: ItemStack) {}
    companion object { @JvmStatic fun box(x1: Double, y1: Double, z1: Double, x2: Double, y2: Double, z2: Double) = VoxelShape(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16) }
}

object Blocks { @JvmField val AIR = Block(BlockBehaviour.Properties.of()) }

interface EntityBlock { fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity? }

abstract class HorizontalDirectionalBlock(properties: BlockBehaviour.Properties) : Block(properties) {
    protected abstract fun codec(): MapCodec<out HorizontalDirectionalBlock>
    companion object { @JvmField val FACING = Property(Direction.entries) }
}

enum class SoundType { METAL }
