/*
 * Exposes a key binding's field_1661 counter through a generated getter and setter, so pending
 * presses can be read or changed without reflection.
 */
package com.galveren.mixin;

import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reflection-free access to a keybinding's press counter. */
@Mixin(class_304.class)
public interface KeyMappingAccessor {
    @Accessor("field_1661")
    int getClickCount();

    @Accessor("field_1661")
    void setClickCount(int count);
}
