package com.galveren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;

/**
 * Common shape for "right-click-this-item-via-hotbar-swap" actions.
 * If the requested item is already in the main hand or off hand, it just fires;
 * if it's in the hotbar, it does a quick swap-use-restore round trip.
 */
abstract class ItemTrigger {
    private final HotbarSwap swap;
    private final Item item;

    ItemTrigger(HotbarSwap swap, Item item) {
        this.swap = swap;
        this.item = item;
    }

    /**
     * Order is main hand, then off hand, then hotbar slots 0–8, and the first hit wins. Does
     * nothing while the shared swap is busy or when the item is nowhere in those places.
     */
    public void press(Minecraft client) {
        LocalPlayer player = client.player;
        MultiPlayerGameMode gm = client.gameMode;
        if (player == null || gm == null || swap.busy()) return;

        if (player.getMainHandItem().is(item)) {
            gm.useItem(player, InteractionHand.MAIN_HAND);
            return;
        }

        // The off hand is used directly, so the selected slot never changes.
        if (player.getOffhandItem().is(item)) {
            gm.useItem(player, InteractionHand.OFF_HAND);
            return;
        }

        Inventory inv = player.getInventory();
        for (int i = 0; i < 9; i++) {
            if (inv.getItem(i).is(item)) {
                // USE means the item is used once on the next tick, and the slot is restored the
                // tick after.
                swap.start(client, i, HotbarSwap.Action.USE);
                return;
            }
        }
    }
}
