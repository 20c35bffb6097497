/*
 * Defines a two-block-tall locker whose lower half owns the LockerBlockEntity, while the upper
 * half, marked by UPPER, has none. Placement needs the block above to be replaceable, and
 * setPlacedBy then copies the state upward. Clicks and scheduled ticks on either half reach the
 * lower half's entity, and the clicked side picks door 0 or door 1. Removing either half drops the
 * stored items and removes the other half.
 */
package ru.selvonex.schoollockers;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LockerBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final MapCodec<LockerBlock> CODEC = simpleCodec(LockerBlock::new);

    public static final BooleanProperty OPEN_LEFT = BooleanProperty.create("open_left");
    public static final BooleanProperty OPEN_RIGHT = BooleanProperty.create("open_right");
    public static final BooleanProperty UPPER = BooleanProperty.create("upper");

    public LockerBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(OPEN_LEFT, false).setValue(OPEN_RIGHT, false).setValue(UPPER, false));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, OPEN_LEFT, OPEN_RIGHT, UPPER);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Null cancels placement when the block above is taken; otherwise the front faces the
        // placer.
        return ctx.getLevel().getBlockState(ctx.getClickedPos().above()).canBeReplaced(ctx)
                ? defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite()) : null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos.above(), state.setValue(UPPER, true), 3);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Upper halves get no entity, so lookups from them use pos.below().
        return state.getValue(UPPER) ? null : new LockerBlockEntity(pos, state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state);
    }

    protected VoxelShape shapeFor(BlockState state) {
        return rotatedBox(state.getValue(FACING), 0, 6, 16, 14);
    }

    /**
     * Turns a north-facing footprint given in pixels about the block centre, at full height; e.g.
     * 0, 6, 16, 14 facing EAST becomes x 2 to 10 and z 0 to 16.
     */
    protected static VoxelShape rotatedBox(Direction facing, double x1, double z1, double x2, double z2) {
        return switch (facing) {
            case EAST -> box(16 - z2, 0, x1, 16 - z1, 16, x2);
            case SOUTH -> box(16 - x2, 0, 16 - z2, 16 - x1, 16, 16 - z1);
            case WEST -> box(z1, 0, 16 - x2, z2, 16, 16 - x1);
            default -> box(x1, 0, z1, x2, 16, z2);
        };
    }

    /**
     * Projects the hit's offset from the block centre onto the viewer's left, which is the
     * facing's clockwise side; a positive result gives door 0, anything else gives door 1. Facing
     * SOUTH, the left is WEST with step x −1, so a hit at x 0.2 gives (0.2 − 0.5) × −1 = 0.3 and
     * door 0.
     */
    protected static int doorIndexAt(Direction facing, BlockPos pos, Vec3 hit) {
        Direction left = facing.getClockWise();
        return (hit.x() - pos.getX() - 0.5) * left.getStepX() + (hit.z() - pos.getZ() - 0.5) * left.getStepZ() > 0 ? 0 : 1;
    }

    protected int doorIndex(BlockState state, BlockPos pos, Vec3 hit) {
        return doorIndexAt(state.getValue(FACING), pos, hit);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Server only; both halves have the same x and z and, from setPlacedBy, the same facing,
        // so a click on either half picks the same door.
        if (!level.isClientSide && level.getBlockEntity(state.getValue(UPPER) ? pos.below() : pos) instanceof LockerBlockEntity be) {
            int door = doorIndex(state, pos, hit.getLocation());
            if (player.getMainHandItem().getItem() instanceof LockerKeyItem) be.useKey(door, player.getMainHandItem(), player);
            else be.openDoor(door, player);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Skips mere state changes, so toggling the door flags keeps the contents and the other
        // half.
        if (state.getBlock() != newState.getBlock()) {
            if (level.getBlockEntity(pos) instanceof LockerBlockEntity be) be.dropAll(level, pos);
            BlockPos other = state.getValue(UPPER) ? pos.below() : pos.above();
            // The changed half already holds newState when this runs, so the other half's own
            // onRemove finds no locker here and the chain stops.
            if (level.getBlockState(other).getBlock() == this) level.removeBlock(other, false);
        }
        super.onRemove(state, level, pos, newState, moved);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Scheduled ticks on either half let the lower half's entity recheck which doors are open.
        if (level.getBlockEntity(state.getValue(UPPER) ? pos.below() : pos) instanceof LockerBlockEntity be) be.recheckOpen();
    }
}
