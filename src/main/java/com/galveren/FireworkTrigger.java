/*
 * Binds the shared hotbar-swap trigger logic to firework rockets.
 */
package com.galveren;

import net.minecraft.world.item.Items;

public class FireworkTrigger extends ItemTrigger {
    public FireworkTrigger(HotbarSwap swap) {
        super(swap, Items.FIREWORK_ROCKET);
    }
}
