/*
 * A locker block whose single door is fixed at placement to the left or right half, recorded in
 * RIGHT. The outline shape and the door index both come from that property. Interactions therefore
 * always reach the same one of the two containers in the shared block entity, wherever the block
 * is clicked.
 */
package ru.selvonex.schoollockers;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

// Одиночный шкафчик с одной дверцей, привязанной к левой или правой половине.
public class SingleLockerBlock extends LockerBlock {

    /**
     * The codec rebuilds this subclass from its properties, as HorizontalDirectionalBlock
     * subclasses require.
     */
    public static final MapCodec<SingleLockerBlock> CODEC = simpleCodec(SingleLockerBlock::new);

    // false = левая, true = правая
    public static final BooleanProperty RIGHT = BooleanProperty.create("right");

    public SingleLockerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This extends the parent's default state, so the parent's defaults are kept and the door
        // side starts as left.
        registerDefaultState(defaultBlockState().setValue(RIGHT, false));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // super adds the parent's properties. Without it, FACING and the parent's other properties
        // would be missing from this block.
        builder.add(RIGHT);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        BlockState state = super.getStateForPlacement(ctx);
        if (state == null) return null;
        BlockPos pos = ctx.getClickedPos();
        Vec3 loc = ctx.getClickLocation();
        // The parent's hit-point rule chooses the side once. A click that would select door 1 on a
        // two-door locker makes this a right-side locker.
        int index = doorIndexAt(state.getValue(FACING), pos, loc);
        return state.setValue(RIGHT, index == 1);
    }

    @Override
    protected VoxelShape shapeFor(BlockState state) {
        Direction facing = state.getValue(FACING);
        // The two sides pass complementary ranges, 0–8 for right and 8–16 for left, over the same
        // 6–14 span, so each shape covers one half of the block.
        return state.getValue(RIGHT) ? rotatedBox(facing, 0, 6, 8, 14) : rotatedBox(facing, 8, 6, 16, 14);
    }

    /**
     * Returns 1 for a right-side locker, matching the index doorIndexAt gave at placement.
     */
    @Override
    protected int doorIndex(BlockState state, BlockPos pos, Vec3 hit) {
        // фиксированно привязан к половине двери, точка попадания не важна
        return state.getValue(RIGHT) ? 1 : 0;
    }
}
