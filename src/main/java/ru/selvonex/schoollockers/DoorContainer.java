/*
 * Holds one door's 27 slots and passes menu open, menu close and change events on to the shared
 * locker block entity, tagged with the door index.
 */
package ru.selvonex.schoollockers;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;

// Ящик одной дверцы, три ряда.
class DoorContainer extends SimpleContainer {

    private final LockerBlockEntity be;
    final int door;

    DoorContainer(LockerBlockEntity be, int door) {
        super(27);
        this.be = be;
        this.door = door;
    }

    @Override
    public void startOpen(Player player) {
        be.doorOpened(door, player);
    }

    @Override
    public void stopOpen(Player player) {
        be.doorClosed(door, player);
    }

    @Override
    public void setChanged() {
        be.setChanged();
    }
}
