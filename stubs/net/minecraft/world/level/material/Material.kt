package net.minecraft.world.level.material
// Game API stand-in

enum class MapColor { METAL }
