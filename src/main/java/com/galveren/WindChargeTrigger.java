/*
 * Hands Items.WIND_CHARGE and the caller's HotbarSwap to ItemTrigger, which is the only behavior
 * this class adds.
 */
package com.galveren;

import net.minecraft.world.item.Items;

/**
 * Throws a wind charge from either hand or through a hotbar swap. All the logic is in
 * ItemTrigger.
 */
public class WindChargeTrigger extends ItemTrigger {
    public WindChargeTrigger(HotbarSwap swap) {
        super(swap, Items.WIND_CHARGE);
    }
}
