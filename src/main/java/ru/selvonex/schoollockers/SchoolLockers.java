/*
 * Mod entry point that declares all registry entries in static fields. For each colour it declares
 * a two-door locker and a single-door locker with their block items, then a key item, one block
 * entity type shared by every locker block, and a creative tab. Static initializers run in textual
 * order, so the static block fills the locker lists before KEY, LOCKER_BE and TAB are declared.
 * The block entity supplier reads those lists only when the registry fires. The constructor
 * attaches the four deferred registers to the mod event bus, which registers everything declared
 * here.
 */
package ru.selvonex.schoollockers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(SchoolLockers.MODID)
public class SchoolLockers {

    public static final String MODID = "schoollockers";

    /**
     * The order sets the registry names and the tab order. Index 5 is "blue", which the tab uses
     * as its icon.
     */
    public static final String[] COLORS = {
            "white", "light_gray", "gray", "dark_gray", "black",
            "blue", "light_blue", "green", "yellow", "orange", "red", "pink", "purple", "teal", "brown",
            "pastel_pink", "pastel_blue", "pastel_green"
    };

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);

    /**
     * Filled only by the static block below, with one entry per colour, in COLORS order.
     */
    public static final List<DeferredItem<Item>> LOCKER_ITEMS = new ArrayList<>();
    public static final List<DeferredBlock<LockerBlock>> LOCKER_BLOCKS = new ArrayList<>();

    public static final List<DeferredItem<Item>> SINGLE_ITEMS = new ArrayList<>();
    public static final List<DeferredBlock<SingleLockerBlock>> SINGLE_BLOCKS = new ArrayList<>();

    static {
        for (String color : COLORS) {
            String name = "locker_" + color;
            // Hardness 3, blast resistance 6, drops only with the correct tool. noOcclusion keeps
            // neighbouring faces rendered behind the partial shape.
            DeferredBlock<LockerBlock> block = BLOCKS.register(name,
                    () -> new LockerBlock(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.METAL)
                            .strength(3.0F, 6.0F)
                            .sound(SoundType.METAL)
                            .requiresCorrectToolForDrops()
                            .noOcclusion()));
            LOCKER_BLOCKS.add(block);
            // block.get() inside the supplier is valid because blocks are registered before items.
            LOCKER_ITEMS.add(ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties())));

            String singleName = "locker_single_" + color;
            DeferredBlock<SingleLockerBlock> single = BLOCKS.register(singleName,
                    () -> new SingleLockerBlock(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.METAL)
                            .strength(3.0F, 6.0F)
                            .sound(SoundType.METAL)
                            .requiresCorrectToolForDrops()
                            .noOcclusion()));
            SINGLE_BLOCKS.add(single);
            SINGLE_ITEMS.add(ITEMS.register(singleName, () -> new BlockItem(single.get(), new Item.Properties())));
        }
    }

    /**
     * A stack holds up to 16 keys. Since the LockId sits in the stack's data, binding a stack of
     * keys binds every key in it to the same id.
     */
    public static final DeferredItem<Item> KEY = ITEMS.register("locker_key",
            () -> new LockerKeyItem(new Item.Properties().stacksTo(16)));

    /**
     * The type lists both the two-door and the single-door blocks, so each locker block can host a
     * LockerBlockEntity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LockerBlockEntity>> LOCKER_BE =
            BLOCK_ENTITIES.register("locker", () -> BlockEntityType.Builder.of(LockerBlockEntity::new, allLockerBlocks())
                    .build(null));

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.schoollockers"))
                    .icon(() -> LOCKER_ITEMS.get(5).get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        // Two-door lockers first, then single-door lockers, then the key.
                        LOCKER_ITEMS.forEach(i -> output.accept(i.get()));
                        SINGLE_ITEMS.forEach(i -> output.accept(i.get()));
                        output.accept(KEY.get());
                    })
                    .build());

    /**
     * Calls get() on every block holder, so it may run only after the blocks are registered, as it
     * does inside the block entity supplier.
     */
    private static Block[] allLockerBlocks() {
        return Stream.concat(LOCKER_BLOCKS.stream().map(DeferredHolder::get), SINGLE_BLOCKS.stream().map(DeferredHolder::get))
                .toArray(Block[]::new);
    }

    /**
     * NeoForge passes the mod event bus to this constructor.
     */
    public SchoolLockers(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        TABS.register(modBus);
    }
}
