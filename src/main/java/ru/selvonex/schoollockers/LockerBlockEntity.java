/*
 * Holds two separate item containers and two lock values, one pair for each door of a locker, and
 * counts the players viewing each door. openDoor shows a three-row chest menu over that door's
 * container unless the door is locked, and useKey locks or unlocks a door by comparing key ids.
 * doorOpened and doorClosed feed each door's opener counter. When a counter's count first rises
 * above zero or falls back to zero, the door's open flag is set in the block state here and in a
 * locker block directly above, and a sound plays. Contents and locks are saved under Door0/Door1
 * and Lock0/Lock1.
 */
package ru.selvonex.schoollockers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LockerBlockEntity extends BlockEntity {

    // два независимых ящика — по двери
    private final DoorContainer[] doors = {new DoorContainer(this, 0), new DoorContainer(this, 1)};

    // Lock: 0 = открыт, иначе — id ключа, которым заперт соответствующий ящик
    private final long[] locks = new long[2];

    /**
     * Indexed the same as doors. Each counter captures its door index, so its callbacks touch only
     * that door's flag and container.
     */
    private final ContainerOpenersCounter[] counters = {createCounter(0), createCounter(1)};

    public LockerBlockEntity(BlockPos pos, BlockState state) {
        super(SchoolLockers.LOCKER_BE.get(), pos, state);
    }

    private ContainerOpenersCounter createCounter(int door) {
        // The counter calls onOpen when the number of openers goes from zero to one, and onClose
        // when it returns to zero. The pitch is random between 0.9 and 1.0.
        return new ContainerOpenersCounter() {
            @Override
            protected void onOpen(Level level, BlockPos pos, BlockState state) {
                setDoorOpen(door, true);
                level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        SoundEvents.IRON_DOOR_OPEN, SoundSource.BLOCKS, 0.5f, level.random.nextFloat() * 0.1f + 0.9f);
            }

            @Override
            protected void onClose(Level level, BlockPos pos, BlockState state) {
                setDoorOpen(door, false);
                level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        SoundEvents.IRON_DOOR_CLOSE, SoundSource.BLOCKS, 0.5f, level.random.nextFloat() * 0.1f + 0.9f);
            }

            // Changes in the count between those two points need no action here.
            @Override
            protected void openerCountChanged(Level level, BlockPos pos, BlockState state, int count, int open) {
            }

            @Override
            protected boolean isOwnContainer(Player player) {
                // recheckOpeners uses this test to count the players still viewing this door. The
                // identity check against doors[door] means a player using the other door is not
                // counted.
                return player.containerMenu instanceof ChestMenu menu && menu.getContainer() == doors[door];
            }
        };
    }

    public void openDoor(int door, Player player) {
        if (level == null) return;
        // Any nonzero lock refuses the menu, whatever the player is holding, so a locked door can
        // only be changed through useKey.
        if (locks[door] != 0L) {
            level.playSound(null, getBlockPos(), SoundEvents.CHEST_LOCKED, SoundSource.BLOCKS, 1f, 1f);
            player.displayClientMessage(Component.translatable("message.schoollockers.locked"), true);
            return;
        }
        // The menu is built over the live doors[door] container, so changes made in the menu go
        // straight into this block entity.
        player.openMenu(new SimpleMenuProvider(
                (id, inv, p) -> ChestMenu.threeRows(id, inv, doors[door]),
                Component.translatable("container.schoollockers.locker")));
    }

    /**
     * There are three cases. On an unlocked door, the key's id becomes the lock, and a blank key
     * (id 0) first gets a new random id. If the key's id equals the lock, the door unlocks.
     * Otherwise the door is refused as the wrong key. A key that is already bound locks further
     * doors with the same id, so one key can open several doors.
     */
    public void useKey(int door, ItemStack stack, Player player) {
        if (level == null) return;
        long keyId = LockerKeyItem.getKeyId(stack);
        long lock = locks[door];
        if (lock == 0L) {
            if (keyId == 0L) {
                keyId = level.random.nextLong();
                // Zero means both "unlocked" and "blank key", so a random draw of 0 is replaced by
                // 1.
                if (keyId == 0L) keyId = 1L;
                LockerKeyItem.setKeyId(stack, keyId);
            }
            locks[door] = keyId;
            setChanged();
            level.playSound(null, getBlockPos(), SoundEvents.IRON_TRAPDOOR_CLOSE, SoundSource.BLOCKS, 0.8f, 1.2f);
            player.displayClientMessage(Component.translatable("message.schoollockers.lock_on"), true);
        } else if (lock == keyId) {
            locks[door] = 0L;
            setChanged();
            level.playSound(null, getBlockPos(), SoundEvents.IRON_TRAPDOOR_OPEN, SoundSource.BLOCKS, 0.8f, 1.2f);
            player.displayClientMessage(Component.translatable("message.schoollockers.lock_off"), true);
        } else {
            level.playSound(null, getBlockPos(), SoundEvents.CHEST_LOCKED, SoundSource.BLOCKS, 1f, 1f);
            player.displayClientMessage(Component.translatable("message.schoollockers.wrong_key"), true);
        }
    }

    // --- счётчики открывших ---

    void doorOpened(int door, Player player) {
        // Spectators are skipped, so they never move the door or play sounds.
        if (isRemoved() || player.isSpectator() || level == null) return;
        counters[door].incrementOpeners(player, level, getBlockPos(), getBlockState());
    }

    void doorClosed(int door, Player player) {
        if (isRemoved() || player.isSpectator() || level == null) return;
        counters[door].decrementOpeners(player, level, getBlockPos(), getBlockState());
    }

    /**
     * Corrects both counters by counting again the players whose open menu is still this door's
     * container.
     */
    public void recheckOpen() {
        if (isRemoved() || level == null) return;
        for (ContainerOpenersCounter counter : counters) {
            counter.recheckOpeners(level, getBlockPos(), getBlockState());
        }
    }

    private void setDoorOpen(int door, boolean open) {
        if (level == null) return;
        // Door 0 is the left flag and door 1 the right.
        BooleanProperty prop = door == 0 ? LockerBlock.OPEN_LEFT : LockerBlock.OPEN_RIGHT;
        BlockPos pos = getBlockPos();
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof LockerBlock) {
            // Flag 3 notifies neighbours and sends the change to clients.
            level.setBlock(pos, state.setValue(prop, open), 3);
        }
        // A locker block directly above gets the same door flag, so both blocks show the same door
        // state.
        BlockPos up = pos.above();
        BlockState upState = level.getBlockState(up);
        if (upState.getBlock() instanceof LockerBlock) {
            level.setBlock(up, upState.setValue(prop, open), 3);
        }
    }

    // Высыпать содержимое обоих ящиков.
    public void dropAll(Level level, BlockPos pos) {
        for (DoorContainer door : doors) {
            Containers.dropContents(level, pos, door);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        for (int i = 0; i < 2; i++) {
            CompoundTag doorTag = new CompoundTag();
            ContainerHelper.saveAllItems(doorTag, doors[i].getItems(), registries);
            tag.put("Door" + i, doorTag);
            // A zero lock is not written. On load, getLong returns 0 for a missing key, so an
            // unlocked door stays unlocked.
            if (locks[i] != 0L) tag.putLong("Lock" + i, locks[i]);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        for (int i = 0; i < 2; i++) {
            // Clearing first means slots absent from the tag end up empty instead of keeping
            // earlier stacks.
            doors[i].getItems().clear();
            if (tag.contains("Door" + i)) {
                ContainerHelper.loadAllItems(tag.getCompound("Door" + i), doors[i].getItems(), registries);
            }
            locks[i] = tag.getLong("Lock" + i);
        }
        // старый формат (один ящик): содержимое целиком в левый ящик
        if (!tag.contains("Door0") && tag.contains("Items")) {
            ContainerHelper.loadAllItems(tag, doors[0].getItems(), registries);
        }
    }
}
