package net.minecraft.util
// Game API stand-in

open class RandomSource : java.util.Random()
