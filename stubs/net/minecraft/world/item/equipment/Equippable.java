// Stand-in for the game's equippable component, which no registry serves: the slot only.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Minecraft's record also carries an equip sound, asset id and other fields.
 */
public record Equippable(EquipmentSlot slot) {}
