package com.galveren.mixin;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the client's attack method directly. */
@Mixin(class_310.class)
public interface MinecraftInvoker {
    /**
     * Returns the boolean result of the client's own attack method.
     */
    @Invoker("method_1536")
    boolean ezmace$startAttack();
}
