package net.minecraft.nbt
// Game API stand-in

class CompoundTag : HashMap<String, Any>() {
    fun putLong(key: String, value: Long) { put(key, value) }
    fun getLong(key: String) = get(key) as? Long ?: 0L
    fun contains(key: String) = containsKey(key)
    fun getCompound(key: String) = get(key) as? CompoundTag ?: CompoundTag()
    /**
     * Shallow here; Minecraft's copy also copies nested tags.
     */
    fun copy() = CompoundTag().also { it.putAll(this) }
}
