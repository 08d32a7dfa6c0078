package com.galveren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;

/**
 * Shared state machine that temporarily selects a hotbar slot, optionally
 * fires one or two right-clicks, then restores the original selected slot.
 *
 * Two sub-modes via {@link Action}:
 * <ul>
 *   <li>{@link Action#USE} — single right-click, restore.</li>
 *   <li>{@link Action#USE_TWICE} — two right-clicks separated by one tick
 *       (i.e. on the FIRE tick of the swap completing and on the next RESTORE
 *       tick), then restore. Used by Elytra/Chestplate Revert mode so a single
 *       press both places the armor and re-picks the target item up.</li>
 * </ul>
 */
public class HotbarSwap {

    public enum Action { USE, USE_TWICE }

    /**
     * -1 marks idle. Any other value means a swap is in progress, and busy() relies on it.
     */
    private int returnSlot = -1;
    private int elapsed = 0;
    private Action action = Action.USE;
    private int targetSlot = -1;

    public boolean busy() { return returnSlot != -1; }

    /**
     * Selects the target right away. The first use waits for the next tick(). Ignored when there
     * is no player or a swap is already running.
     */
    public void start(Minecraft client, int targetHotbarSlot, Action action) {
        LocalPlayer player = client.player;
        if (player == null || busy()) return;
        Inventory inv = player.getInventory();
        returnSlot = inv.getSelectedSlot();
        elapsed = 0;
        this.action = action;
        this.targetSlot = targetHotbarSlot;

        inv.setSelectedSlot(targetHotbarSlot);
    }

    /**
     * Tick sequence:
     * <ul>
     *   <li>elapsed == 1: action #1 on the selected slot.</li>
     *   <li>USE_TWICE mode: re-select targetSlot, action #2 — one tick later.</li>
     *   <li>on that same later tick: restore original slot.</li>
     * </ul>
     */
    public void tick(Minecraft client) {
        if (!busy()) return;

        LocalPlayer player = client.player;
        MultiPlayerGameMode gm = client.gameMode;
        if (player == null || gm == null) {
            reset();
            return;
        }

        // For USE, the use happens at elapsed 1 and the restore at elapsed 2. USE_TWICE adds its
        // second use at elapsed 2, just before the restore.
        elapsed++;

        if (elapsed == 1) {
            // Selects the target again in case something changed the selection between start() and
            // this tick.
            reselectTarget(player);
            gm.useItem(player, InteractionHand.MAIN_HAND);
            return; // hold action #2 / restore for next tick
        }

        if (action == Action.USE_TWICE) {
            // Re-select the target before the second use.
            reselectTarget(player);
            gm.useItem(player, InteractionHand.MAIN_HAND);
        }

        if (returnSlot >= 0) {
            player.getInventory().setSelectedSlot(returnSlot);
        }
        reset();
    }

    /**
     * Clears returnSlot, which is what makes busy() false.
     */
    private void reset() {
        returnSlot = -1;
        targetSlot = -1;
        elapsed = 0;
    }

    private void reselectTarget(LocalPlayer player) {
        if (targetSlot < 0) return;
        Inventory inv = player.getInventory();
        if (inv.getSelectedSlot() != targetSlot) inv.setSelectedSlot(targetSlot);
    }
}
