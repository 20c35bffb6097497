package net.minecraft.world.item
// Game API stand-in

import java.util.function.*
import net.minecraft.core.component.*
import net.minecraft.network.chat.*
import net.minecraft.world.*
import net.minecraft.world.item.context.*
import net.minecraft.world.level.block.*

open class Item(properties: Properties) {
    class Properties { fun stacksTo(size: Int) = this }
    interface TooltipContext
    fun getDefaultInstance() = ItemStack(this)
    open fun appendHoverText(stack: ItemStack, context: TooltipContext?, tooltip: MutableList<Component>, flag: TooltipFlag?) {}
}

interface TooltipFlag

/**
 * Equality here compares item and count only; Minecraft's ItemStack has no value equality.
 */
data class ItemStack @JvmOverloads constructor(val item: Item?, val count: Int = 1) {
    private val components = HashMap<DataComponentType<*>, Any>()
    fun isEmpty() = item == null || count <= 0
    fun <T> get(type: DataComponentType<T>) = components[type] as T?
    fun <T : Any> set(type: DataComponentType<T>, value: T) = components.put(type, value)
    companion object { @JvmField val EMPTY = ItemStack(null, 0) }
}

class BlockItem(private val block: Block, properties: Properties) : Item(properties) {
    /**
     * Never uses up the held item, which Minecraft's placement does outside creative mode.
     */
    fun place(ctx: BlockPlaceContext): InteractionResult {
        val state = block.getStateForPlacement(ctx) ?: return InteractionResult.FAIL
        ctx.getLevel().setBlock(ctx.getClickedPos(), state, 11)
        block.setPlacedBy(ctx.getLevel(), ctx.getClickedPos(), state, ctx.player, ctx.player.mainHandItem)
        return InteractionResult.SUCCESS
    }
}

class CreativeModeTab {
    private lateinit var generator: BiConsumer<Any?, Consumer<Item>>
    fun title(title: Component) = this
    fun icon(icon: Supplier<ItemStack>) = this
    fun displayItems(generator: BiConsumer<Any?, Consumer<Item>>) = apply { this.generator = generator }
    fun build() = this
    fun getDisplayItems() = ArrayList<ItemStack>().also { items -> generator.accept(null) { items += ItemStack(it) } }
    companion object { @JvmStatic fun builder() = CreativeModeTab() }
}
