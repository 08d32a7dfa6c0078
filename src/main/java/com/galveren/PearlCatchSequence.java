package com.galveren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;

/**
 * Pearl-catch sequence: throw a pearl, then a wind charge,
 * then restore the original hotbar slot.
 *
 * Tick plan (after Start at tick 0, which selects the pearl):
 *   t+1 : select pearl, useItem (throw pearl)
 *   t+2 : select windCharge
 *   t+3 : select windCharge, useItem (throw wind charge)
 *   t+4 : restore original slot, finish
 *
 * No-op if no ender pearl or no wind charge in the hotbar.
 */
public class PearlCatchSequence {

    private boolean active;
    private int elapsed;
    private int originalSlot = -1;

    private int pearlSlot = -1;
    private int windChargeSlot = -1;

    public boolean busy() {
        return active;
    }

    public void start(Minecraft client, HotbarSwap swap) {
        LocalPlayer player = client.player;
        // Also refuses while the shared HotbarSwap runs, since both change the selected slot.
        if (player == null || client.gameMode == null || active || swap.busy()) return;

        Inventory inv = player.getInventory();
        int pearl = -1, windCharge = -1;
        for (int i = 0; i < 9; i++) {
            if (pearl == -1 && inv.getItem(i).is(Items.ENDER_PEARL)) pearl = i;
            if (windCharge == -1 && inv.getItem(i).is(Items.WIND_CHARGE)) windCharge = i;
        }
        // Both items are required. Nothing is stored when either is missing.
        if (pearl == -1 || windCharge == -1) return;

        originalSlot = inv.getSelectedSlot();
        pearlSlot = pearl;
        windChargeSlot = windCharge;
        elapsed = 0;
        active = true;

        // Tick 0: select the pearl; it is thrown on the next tick.
        inv.setSelectedSlot(pearlSlot);
    }

    public void tick(Minecraft client) {
        if (!active) return;
        LocalPlayer player = client.player;
        MultiPlayerGameMode gm = client.gameMode;
        if (player == null || gm == null) { stop(); return; }
        Inventory inv = player.getInventory();

        elapsed++;
        // Timeline from start(): pearl selected at 0, thrown at 1, wind charge selected at 2,
        // thrown at 3, original slot restored at 4.
        switch (elapsed) {
            case 1: // throw pearl
                // Selected again each tick in case the selection moved since the previous tick.
                inv.setSelectedSlot(pearlSlot);
                gm.useItem(player, InteractionHand.MAIN_HAND);
                break;
            case 2: // select wind charge
                // Only selects here, so the wind charge is thrown one full tick after the pearl.
                inv.setSelectedSlot(windChargeSlot);
                break;
            case 3: // throw wind charge
                inv.setSelectedSlot(windChargeSlot);
                gm.useItem(player, InteractionHand.MAIN_HAND);
                break;
            case 4: // restore original slot, finish
                inv.setSelectedSlot(originalSlot);
                stop();
                break;
            default:
                inv.setSelectedSlot(originalSlot);
                stop();
                break;
        }
    }

    /**
     * Clears active and resets every slot to -1.
     */
    private void stop() {
        active = false;
        elapsed = 0;
        originalSlot = -1;
        pearlSlot = -1;
        windChargeSlot = -1;
    }
}
