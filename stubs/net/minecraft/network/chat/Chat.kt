package net.minecraft.network.chat
// Game API stand-in

class Component(val key: String, val args: List<Any>) {
    companion object { @JvmStatic fun translatable(key: String, vararg args: Any) = Component(key, args.asList()) }
}
