// Stand-in for the game's potions, which no registry serves: the kinds the mod compares.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

/**
 * Each constant wraps a Potion built from its name alone, whereas Minecraft's potions also carry
 * their status effects.
 */
public final class Potions {
    public static final Holder<Potion> SWIFTNESS = register("swiftness");
    public static final Holder<Potion> LONG_SWIFTNESS = register("long_swiftness");
    public static final Holder<Potion> STRONG_SWIFTNESS = register("strong_swiftness");
    public static final Holder<Potion> HEALING = register("healing");
    public static final Holder<Potion> STRONG_HEALING = register("strong_healing");
    public static final Holder<Potion> STRENGTH = register("strength");
    public static final Holder<Potion> LONG_STRENGTH = register("long_strength");
    public static final Holder<Potion> STRONG_STRENGTH = register("strong_strength");

    private Potions() {}

    private static Holder<Potion> register(String name) {
        return new Holder<>(new Potion(name));
    }
}
