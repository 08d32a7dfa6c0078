// Stand-in for Fabric API's key mapping helper, which no registry serves. Registered mappings are
// kept by name, where the Controls screen lists them.
package net.fabricmc.fabric.api.client.keymapping.v1;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final Map<String, KeyMapping> REGISTERED = new LinkedHashMap<>();

    private KeyMappingHelper() {}

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        // A second mapping with the same name replaces the first here, whereas Fabric API throws
        // instead.
        REGISTERED.put(mapping.getName(), mapping);
        return mapping;
    }

    public static InputConstants.Key getBoundKeyOf(KeyMapping mapping) { return mapping.getBoundKey(); }

    /** The registered mappings by name, in the order they were registered. */
    public static Map<String, KeyMapping> registered() { return Collections.unmodifiableMap(REGISTERED); }
}
