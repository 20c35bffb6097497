package net.minecraft.world.level.block.state
// Game API stand-in

import com.mojang.serialization.*
import java.util.function.Function
import net.minecraft.core.*
import net.minecraft.server.level.*
import net.minecraft.util.*
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.context.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.state.properties.*
import net.minecraft.world.level.material.*
import net.minecraft.world.phys.*
import net.minecraft.world.phys.shapes.*

abstract class BlockBehaviour(properties: Properties) {
    class Properties {
        fun mapColor(color: MapColor) = this
        fun strength(destroyTime: Float, explosionResistance: Float) = this
        fun sound(sound: SoundType) = this
        fun requiresCorrectToolForDrops() = this
        fun noOcclusion() = this
        companion object { @JvmStatic fun of() = Properties() }
    }
    protected open fun onRemove(state: BlockState, level: Level, pos: BlockPos, newState: BlockState, movedByPiston: Boolean) {}
    protected open fun tick(state: BlockState, level: ServerLevel, pos: BlockPos, random: RandomSource) {}
    // Null by default here; Minecraft's default is a full cube.
    protected open fun getShape(state: BlockState, level: BlockGetter?, pos: BlockPos?, context: CollisionContext?): VoxelShape? = null
    protected open fun useWithoutItem(state: BlockState, level: Level, pos: BlockPos, player: Player, hit: BlockHitResult) = InteractionResult.PASS
    internal fun removed(state: BlockState, level: Level, pos: BlockPos, newState: BlockState, moved: Boolean) = onRemove(state, level, pos, newState, moved)
    internal fun used(state: BlockState, level: Level, player: Player, hit: BlockHitResult) = useWithoutItem(state, level, hit.blockPos, player, hit)
    companion object { @JvmStatic fun <B : Block> simpleCodec(factory: Function<Properties, B>) = MapCodec<B>() }
}

class BlockState(val block: Block, private val values: Map<Property<*>, Any?>) {
    fun <T> getValue(property: Property<T>) = values[checked(property)] as T
    /**
     * Makes a new object each time, unlike Minecraft's shared states, so == between equal states
     * fails.
     */
    fun <T> setValue(property: Property<T>, value: T) = BlockState(block, values + (checked(property) to value))
    private fun checked(property: Property<*>) = property.also { require(it in values) }
    /**
     * Only air counts as replaceable here, unlike Minecraft, where replaceable plants and fluids
     * also do.
     */
    fun canBeReplaced(ctx: BlockPlaceContext) = block == Blocks.AIR
    fun onRemove(level: Level, pos: BlockPos, newState: BlockState, moved: Boolean) = block.removed(this, level, pos, newState, moved)
    fun useWithoutItem(level: Level, player: Player, hit: BlockHitResult) = block.used(this, level, player, hit)
}

class StateDefinition {
    class Builder<O, S> {
        val properties = ArrayList<Property<*>>()
        fun add(vararg properties: Property<*>) = apply { this.properties += properties }
    }
}
