package net.minecraft.sounds
// Game API stand-in

enum class SoundEvents { IRON_DOOR_OPEN, IRON_DOOR_CLOSE, CHEST_LOCKED, IRON_TRAPDOOR_OPEN, IRON_TRAPDOOR_CLOSE }

enum class SoundSource { BLOCKS }
