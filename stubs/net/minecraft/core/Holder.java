// Stand-in for the game's registry holder, which no registry serves.
package net.minecraft.core;

public record Holder<T>(T value) {}
