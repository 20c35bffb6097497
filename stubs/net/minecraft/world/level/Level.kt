package net.minecraft.world.level
// Game API stand-in

import net.minecraft.core.*
import net.minecraft.sounds.*
import net.minecraft.util.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*

interface BlockGetter

open class Level : BlockGetter {
    @JvmField var isClientSide = false
    @JvmField val random = RandomSource()
    @JvmField val players = ArrayList<Player>()
    val sounds = ArrayList<SoundEvents>()
    @JvmField val drops = ArrayList<ItemStack>()
    private val states = HashMap<BlockPos, BlockState>()
    private val entities = HashMap<BlockPos, BlockEntity>()
    fun getBlockState(pos: BlockPos) = states[pos] ?: Blocks.AIR.defaultBlockState()
    fun getBlockEntity(pos: BlockPos) = entities[pos]
    /**
     * Ignores flags and makes no neighbour updates or onPlace calls, unlike Minecraft.
     */
    fun setBlock(pos: BlockPos, state: BlockState, flags: Int) {
        val old = getBlockState(pos)
        states[pos] = state
        old.onRemove(this, pos, state, false)
        if (old.block != state.block) {
            entities.remove(pos)?.setRemoved()
            (state.block as? EntityBlock)?.newBlockEntity(pos, state)?.let { it.level = this; entities[pos] = it }
        }
    }
    /**
     * The moving flag is ignored here.
     */
    fun removeBlock(pos: BlockPos, moving: Boolean) = setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
    fun playSound(player: Player?, x: Double, y: Double, z: Double, sound: SoundEvents, source: SoundSource, volume: Float, pitch: Float) { sounds += sound }
    fun playSound(player: Player?, pos: BlockPos, sound: SoundEvents, source: SoundSource, volume: Float, pitch: Float) { sounds += sound }
}
