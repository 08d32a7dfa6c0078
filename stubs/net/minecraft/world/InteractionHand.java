// Stand-in for the game's hands, which no registry serves.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
