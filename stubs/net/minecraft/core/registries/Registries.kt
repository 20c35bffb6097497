package net.minecraft.core.registries
// Game API stand-in

object Registries {
    /**
     * Strings here; Minecraft uses resource keys.
     */
    const val BLOCK_ENTITY_TYPE = "block_entity_type"
    const val CREATIVE_MODE_TAB = "creative_mode_tab"
}
