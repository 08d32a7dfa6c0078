// Stand-in for the game's built-in registries, which no registry serves: the item registry only.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    private BuiltInRegistries() {}

    public static final class ItemRegistry {
        private final Map<Item, Identifier> keys = new HashMap<>();

        public Item register(String path, Item item) {
            keys.put(item, Identifier.fromNamespaceAndPath("minecraft", path));
            return item;
        }

        /**
         * An unregistered item gives null here, whereas the game's defaulted item registry gives
         * minecraft:air.
         */
        public Identifier getKey(Item item) { return keys.get(item); }
    }
}
