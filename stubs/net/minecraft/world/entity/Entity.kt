package net.minecraft.world.entity
// Game API stand-in

open class LivingEntity
