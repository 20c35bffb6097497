package com.mojang.serialization
// Game API stand-in

class MapCodec<A>
