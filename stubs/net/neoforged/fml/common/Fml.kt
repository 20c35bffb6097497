package net.neoforged.fml.common
// Game API stand-in

annotation class Mod(val value: String)
