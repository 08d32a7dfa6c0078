// Stand-in for the game's key mapping, which no registry serves: only what the mod, the example and
// the tests call.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final Category category;
    private InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        this.name = name;
        this.category = category;
        this.key = type.getOrCreate(code);
        ALL.add(this);
    }

    /** A press of that key: one pending click on every mapping bound to it. */
    public static void click(InputConstants.Key key) {
        // This scans each mapping's current key, so setKey takes effect at once. The game finds
        // clicks through a map that only resetMapping rebuilds.
        for (KeyMapping m : ALL) {
            if (m.key.equals(key)) m.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void setDown(boolean down) { this.down = down; }

    public boolean isDown() { return down; }

    /** Binds the mapping, as the Controls screen does. */
    public void setKey(InputConstants.Key key) { this.key = key; }

    public InputConstants.Key getBoundKey() { return key; }

    public String getName() { return name; }

    public Category getCategory() { return category; }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
