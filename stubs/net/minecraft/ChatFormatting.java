// Stand-in for the game's text formats, which no registry serves: only those the mod names.
package net.minecraft;

public enum ChatFormatting { LIGHT_PURPLE, DARK_PURPLE, WHITE, BOLD }
