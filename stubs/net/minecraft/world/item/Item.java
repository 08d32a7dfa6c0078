// Stand-in for the game's item, which no registry serves: a name and the components every stack
// of it carries.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public class Item {
    final String name;
    final Map<? extends DataComponentType<?>, ?> components;

    public Item(String name, Map<? extends DataComponentType<?>, ?> components) {
        this.name = name;
        this.components = components;
    }
}
