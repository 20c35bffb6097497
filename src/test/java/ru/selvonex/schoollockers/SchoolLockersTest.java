/*
 * Exercises the locker mod through the host Launcher, which registers it once in the static block
 * and turns clicks into block-item placement or block use. JUnit makes a new instance per test, so
 * each test starts with a fresh level and player and a locker already placed at the origin by
 * placed, with its upper half at up. box clicks with an empty hand and returns the container of
 * the door that opened.
 */
package ru.selvonex.schoollockers;

import static org.junit.Assert.*;
import static ru.selvonex.schoollockers.LockerBlock.*;

import java.util.ArrayList;
import java.util.List;

import host.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.Test;

public class SchoolLockersTest {

    static {
        Launcher.load();
    }

    ServerLevel level = new ServerLevel();
    Player player = new Player(level);
    BlockPos pos = new BlockPos(0, 0, 0), up = pos.above();
    ItemStack locker = new ItemStack(SchoolLockers.LOCKER_ITEMS.get(0).get()), key = new ItemStack(SchoolLockers.KEY.get()), none = ItemStack.EMPTY;
    /**
     * Initialisers run in order, so placed must come after level, player and the stacks it uses.
     */
    BlockState placed = use(locker, .5, 0);

    // x < .5 — левая дверца
    BlockState use(ItemStack hand, double x, int y) {
        return Launcher.click(player, hand, x, new BlockPos(0, y, 0));
    }

    DoorContainer box(double x) {
        use(none, x, 0);
        return (DoorContainer) ((ChestMenu) player.containerMenu).getContainer();
    }

    @Test
    public void load() {
        var blocks = SchoolLockers.LOCKER_BE.get().validBlocks;
        assertEquals(36, blocks.size());
        assertEquals(18, blocks.stream().filter(SingleLockerBlock.class::isInstance).count());
        assertEquals(37, SchoolLockers.TAB.get().getDisplayItems().size());
    }

    @Test
    public void place() {
        assertEquals(player.getDirection().getOpposite(), placed.getValue(FACING));
        assertTrue(level.getBlockState(up).getValue(UPPER) && level.getBlockEntity(up) == null);
        // Above y −1 sits the lower half, so placement is refused and air remains.
        assertFalse(use(locker, .5, -1).getBlock() instanceof LockerBlock);
        BlockState single = use(new ItemStack(SchoolLockers.SINGLE_ITEMS.get(0).get()), .8, 2);
        // Stacked above the pair; its box must start halfway across.
        assertEquals(.5, ((LockerBlock) single.getBlock()).getShape(single, level, pos, null).getMinX(), 0);
    }

    @Test
    public void doors() {
        // Clicking the upper half opens door 0, and the returned upper state shows the flag.
        assertTrue(use(none, .2, 1).getValue(OPEN_LEFT));
        player.closeContainer();
        assertFalse(level.getBlockState(up).getValue(OPEN_LEFT));
        assertEquals(1, box(.8).door);
        // The viewer leaves level.players without closing its menu and a non-viewer joins, so the
        // tick's recheck must close door 1.
        level.players.remove(player);
        new Player(level);
        SchoolLockers.LOCKER_BLOCKS.get(0).get().tick(placed, level, pos, level.random);
        assertFalse(level.getBlockState(up).getValue(OPEN_RIGHT));
    }

    @Test
    public void key() {
        String said = "";
        // Locks door 0, is refused with an empty hand, refuses a second key stack, then unlocks
        // with the first key.
        for (ItemStack hand : List.of(key, none, new ItemStack(key.getItem()), key)) {
            use(hand, .2, 0);
            said += player.getMessage().getKey().split("\\.")[2] + " ";
        }
        assertEquals("lock_on locked wrong_key lock_off ", said);
    }

    @Test
    public void tooltip() {
        List<Component> tip = new ArrayList<>();
        key.getItem().appendHoverText(key, null, tip, null);
        // The blank key's call must add exactly one line, so index 2 is the second line added for
        // the keyed one.
        LockerKeyItem.setKeyId(key, 0xABC12345L);
        key.getItem().appendHoverText(key, null, tip, null);
        assertEquals("tooltip.schoollockers.key_blank", tip.get(0).getKey());
        assertEquals(List.of("12345"), tip.get(2).getArgs());
    }

    @Test
    public void save() {
        CompoundTag tag = new CompoundTag();
        use(key, .2, 0);
        // Door 0 is locked, and the key itself goes into door 1's first slot.
        box(.8).getItems().set(0, key);
        ((LockerBlockEntity) level.getBlockEntity(pos)).saveAdditional(tag, null);
        LockerBlockEntity be = new LockerBlockEntity(pos, placed);
        // A hand-made entity has no level until one is set.
        be.level = level;
        be.loadAdditional(tag, null);
        be.openDoor(0, player);
        assertTrue(player.getMessage().getKey().endsWith("locked"));
        be.dropAll(level, pos);
        assertEquals(List.of(key), level.drops);
    }

    @Test
    public void breaks() {
        box(.8).getItems().set(0, key);
        // Removing the upper half must also remove the lower one and its entity, dropping the
        // contents.
        level.removeBlock(up, false);
        assertNull(level.getBlockEntity(pos));
        assertEquals(List.of(key), level.drops);
    }
}
