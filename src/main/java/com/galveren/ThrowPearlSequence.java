package com.galveren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;

/**
 * "Throw the pearl." Selects an ender pearl from the hotbar and throws it,
 * then restores the previously-held hotbar slot.
 *
 * Same simple pattern as {@link PearlCatchSequence}'s throw step but
 * standalone — no wind charges, no follow-up.
 *
 * Tick plan after Start (tick 0 selects the pearl):
 *   t+1 : select pearl, throw
 *   t+2 : restore original slot
 *
 * No-op if no ender pearl in the hotbar.
 */
public class ThrowPearlSequence {

    private boolean active;
    private int elapsed;
    private int originalSlot = -1;
    private int pearlSlot = -1;

    public boolean busy() { return active; }

    public void start(Minecraft client) {
        LocalPlayer player = client.player;
        // Does not check the shared HotbarSwap itself. The tick handler blocks the start while
        // that swap is busy.
        if (player == null || client.gameMode == null || active) return;

        Inventory inv = player.getInventory();
        int pearl = -1;
        for (int i = 0; i < 9; i++) {
            // Stops at the first pearl in hotbar slots 0–8.
            if (inv.getItem(i).is(Items.ENDER_PEARL)) { pearl = i; break; }
        }
        // Nothing is stored when no pearl is found.
        if (pearl == -1) return;

        originalSlot = inv.getSelectedSlot();
        pearlSlot = pearl;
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
        // The pearl is selected at 0 and thrown at 1. Any later tick restores the original slot
        // and finishes, which normally happens at 2.
        switch (elapsed) {
            case 1: // throw pearl
                inv.setSelectedSlot(pearlSlot);
                gm.useItem(player, InteractionHand.MAIN_HAND);
                break;
            default: // restore original slot, finish
                inv.setSelectedSlot(originalSlot);
                stop();
                break;
        }
    }

    /**
     * Clears active and resets both slots to -1.
     */
    private void stop() {
        active = false;
        elapsed = 0;
        originalSlot = -1;
        pearlSlot = -1;
    }
}
