// Stand-in for the game's input constants, which no registry serves: only what the mod, the example
// and the tests call.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /** What a mapping holds while no key is bound to it. */
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {}

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int code) {
            // A new key is made on every call, unlike the game, which caches one per code.
            return new Key(this, code);
        }
    }

    public record Key(Type type, int value) {}
}
