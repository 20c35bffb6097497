/*
 * Stores a key's binding as a long LockId in the stack's custom data component. getKeyId and
 * setKeyId are the read and write pair the locker block entity uses when locking. The tooltip
 * shows whether the key is blank or bound.
 */
package ru.selvonex.schoollockers;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

// Ключ от шкафчика. У чистого ключа LockId равен 0; при первом запирании
// ящика чистым ключом ему присваивается новый LockId. Запертый ящик
// отпирается только ключом с тем же LockId.
public class LockerKeyItem extends Item {

    private static final String TAG = "LockId";

    public LockerKeyItem(Properties properties) {
        super(properties);
    }

    public static long getKeyId(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // No custom data, or custom data without LockId, both give 0, the blank value.
        return data == null ? 0L : data.copyTag().getLong(TAG);
    }

    public static void setKeyId(ItemStack stack, long id) {
        // Edits a copy of the existing custom data, or a new tag, and writes it back, so other
        // entries in the custom data are kept.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putLong(TAG, id));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        long id = getKeyId(stack);
        if (id == 0L) {
            tooltip.add(Component.translatable("tooltip.schoollockers.key_blank"));
        } else {
            // Only the low 20 bits are shown, as five hex digits. For example, id 0x123456789 is
            // shown as 56789, so two different keys can show the same label.
            tooltip.add(Component.translatable("tooltip.schoollockers.key_bound", String.format("%05X", id & 0xFFFFFL)));
        }
        tooltip.add(Component.translatable("tooltip.schoollockers.key_hint"));
    }
}
