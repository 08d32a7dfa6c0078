// Stand-in for the game's potion, which no registry serves: a named kind.
package net.minecraft.world.item.alchemy;

public class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
