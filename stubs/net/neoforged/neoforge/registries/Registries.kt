package net.neoforged.neoforge.registries
// Game API stand-in

import java.util.function.Supplier
import net.minecraft.world.item.*
import net.minecraft.world.level.block.*
import net.neoforged.bus.api.*

open class DeferredRegister<T> {
    private val entries = ArrayList<DeferredHolder<T, *>>()
    open fun <I : T> register(name: String, supplier: Supplier<out I>) = add(DeferredHolder(supplier))
    protected fun <H : DeferredHolder<T, *>> add(holder: H) = holder.also { entries += it }
    // Creates every entry on any RegisterEvent, ignoring registry and name; NeoForge registers
    // each entry under its id, only during its own registry's event.
    fun register(bus: IEventBus) = bus.addListener(RegisterEvent::class.java) { entries.forEach { it.create() } }
    class Blocks : DeferredRegister<Block>() {
        override fun <I : Block> register(name: String, supplier: Supplier<out I>) = add(DeferredBlock(supplier))
    }
    class Items : DeferredRegister<Item>() {
        override fun <I : Item> register(name: String, supplier: Supplier<out I>) = add(DeferredItem(supplier))
    }
    companion object {
        @JvmStatic fun <T> create(registry: String, modid: String) = DeferredRegister<T>()
        @JvmStatic fun createBlocks(modid: String) = Blocks()
        @JvmStatic fun createItems(modid: String) = Items()
    }
}

open class DeferredHolder<R, T : R>(private val supplier: Supplier<out T>) : Supplier<T> {
    private var value: T? = null
    internal fun create() { value = supplier.get() }
    override fun get() = value!!
}

class DeferredBlock<B : Block>(supplier: Supplier<out B>) : DeferredHolder<Block, B>(supplier)

class DeferredItem<I : Item>(supplier: Supplier<out I>) : DeferredHolder<Item, I>(supplier)

class RegisterEvent : Event()
