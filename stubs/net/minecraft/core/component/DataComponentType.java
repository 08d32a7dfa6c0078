// Stand-in for the game's data component type, which no registry serves: a key for a value of T.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
