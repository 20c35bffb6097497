package net.minecraft.server.level
// Game API stand-in

import net.minecraft.world.level.*

class ServerLevel : Level()
