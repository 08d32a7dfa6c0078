// Stand-in for the game's items, which no registry serves: those the mod names, plus a chestplate
// and a spear for the example.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Items carry only the components the mod reads, whereas the game's items have more, such as max
 * stack size.
 */
public final class Items {
    public static final Item WIND_CHARGE = register("wind_charge", "Wind Charge", Map.of());
    public static final Item SPLASH_POTION = register("splash_potion", "Splash Potion", Map.of());
    public static final Item ELYTRA = register("elytra", "Elytra",
            Map.of(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.CHEST)));
    public static final Item FIREWORK_ROCKET = register("firework_rocket", "Firework Rocket", Map.of());
    public static final Item ENDER_PEARL = register("ender_pearl", "Ender Pearl", Map.of());
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", "Diamond Chestplate",
            Map.of(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.CHEST)));
    public static final Item IRON_SPEAR = register("iron_spear", "Iron Spear",
            Map.of(DataComponents.PIERCING_WEAPON, true));

    private Items() {}

    private static Item register(String path, String name,
            Map<? extends DataComponentType<?>, ?> components) {
        return BuiltInRegistries.ITEM.register(path, new Item(name, components));
    }
}
