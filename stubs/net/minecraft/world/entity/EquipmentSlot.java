// Stand-in for the game's equipment slots, which no registry serves.
package net.minecraft.world.entity;

public enum EquipmentSlot { OFFHAND, CHEST }
