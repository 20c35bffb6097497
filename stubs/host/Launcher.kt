/*
 * Unlike the game, a click with a block item in hand always tries placement at the hit block and
 * never reaches that block's use handler.
 */
package host
// Game API stand-in: the host's start.

import net.minecraft.core.*
import net.minecraft.server.level.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.*
import net.minecraft.world.item.context.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.phys.*
import net.neoforged.bus.api.*
import net.neoforged.neoforge.registries.*
import ru.selvonex.schoollockers.*

object Launcher {
    @JvmStatic fun load() {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory")
        val bus = BusBuilder.builder().build()
        SchoolLockers(bus)
        bus.post(RegisterEvent())
    }

    @JvmStatic fun click(player: Player, hand: ItemStack, x: Double, pos: BlockPos): BlockState {
        val hit = BlockHitResult(Vec3(x, pos.y + 0.5, pos.z + 0.5), pos)
        player.mainHandItem = hand
        (hand.item as? BlockItem)?.place(BlockPlaceContext(player, hit)) ?: player.level.getBlockState(pos).useWithoutItem(player.level, player, hit)
        return player.level.getBlockState(pos)
    }

    @JvmStatic fun main(args: Array<String>) {
        load()
        val blocks = SchoolLockers.LOCKER_BE.get().validBlocks
        val single = blocks.count { it is SingleLockerBlock }
        println("lockers: ${blocks.size - single} double, $single single; tab: ${SchoolLockers.TAB.get().getDisplayItems().size} items")
        val player = Player(ServerLevel())
        val pos = BlockPos(0, 64, 0)
        click(player, ItemStack(SchoolLockers.LOCKER_ITEMS[0].get()), 0.5, pos)
        val lower = click(player, ItemStack.EMPTY, 0.2, pos).getValue(LockerBlock.OPEN_LEFT)
        println("left door open: lower $lower, upper ${player.level.getBlockState(pos.above()).getValue(LockerBlock.OPEN_LEFT)}; sounds ${player.level.sounds}")
    }
}
