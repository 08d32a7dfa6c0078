// Stand-in for the game's item stack, which no registry serves. Its own components come before the
// item's.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.alchemy.PotionContents;

public final class ItemStack {
    public static final ItemStack EMPTY =
            new ItemStack(BuiltInRegistries.ITEM.register("air", new Item("Air", Map.of())));

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() { return item; }

    /**
     * Only this EMPTY instance counts here, whereas the game also treats air or a count of zero as
     * empty.
     */
    public boolean isEmpty() { return this == EMPTY; }

    public boolean is(Item other) { return item == other; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) (components.containsKey(type) ? components.get(type) : item.components.get(type));
    }

    public boolean has(DataComponentType<?> type) { return get(type) != null; }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public Component getHoverName() { return Component.literal(item.name); }

    /** The item's registry path, and the potion it holds if any: "splash_potion[healing]". */
    @Override
    public String toString() {
        String id = BuiltInRegistries.ITEM.getKey(item).getPath();
        PotionContents contents = get(DataComponents.POTION_CONTENTS);
        return contents == null ? id : id + contents.potion().map(p -> "[" + p.value() + "]").orElse("");
    }
}
