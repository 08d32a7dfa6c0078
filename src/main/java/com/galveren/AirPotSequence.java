package com.galveren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

/**
 * Throws splash potions from the hotbar followed by a wind charge.
 *
 * Sequence on press:
 * <ol>
 *   <li>If a Swiftness splash potion ({@link #swiftnessSlot}) exists → select it, throw.</li>
 *   <li>If a saved {@link #healingSlot} exists → select it, throw splash.</li>
 *   <li>If a saved {@code strengthSlot} exists → select it, throw splash. Skipped if no strength pot.</li>
 *   <li>Wind Charge → throw.</li>
 *   <li>Restore original hotbar slot.</li>
 * </ol>
 * No-op if no wind charge is in the hotbar.
 */
public class AirPotSequence {
    /**
     * Set by start() and cleared only by stop(). While it is true, start() does nothing and busy()
     * reports the sequence as running.
     */
    private boolean active;
    private int elapsed;
    private int originalSlot = -1;

    private int windChargeSlot = -1;
    private int swiftnessSlot  = -1;
    private int healingSlot    = -1;
    private int strengthSlot   = -1;

    public boolean busy() { return active; }

    /**
     * Only hotbar slots 0–8 are scanned, and the first matching slot of each kind wins. Does
     * nothing without a player or game mode, while already active, or when no wind charge is in
     * the hotbar.
     */
    public void start(Minecraft client) {
        LocalPlayer player = client.player;
        MultiPlayerGameMode gm = client.gameMode;
        if (player == null || gm == null || active) return;

        Inventory inv = player.getInventory();
        int windCharge = -1, swiftness = -1, healing = -1, strength = -1;
        for (int i = 0; i < 9; i++) {
            ItemStack s = inv.getItem(i);
            // Checked before the splash-potion filter so that the continue below cannot skip a
            // wind charge.
            if (windCharge == -1 && s.is(Items.WIND_CHARGE)) windCharge = i;
            if (!s.is(Items.SPLASH_POTION)) continue;
            PotionContents contents = s.get(DataComponents.POTION_CONTENTS);
            if (contents == null) continue;
            // A potion with no contents gives null here, and null never equals any of the Potions
            // constants, so that stack matches nothing.
            Holder<Potion> p = contents.potion().orElse(null);
            if (swiftness == -1 && (Potions.SWIFTNESS.equals(p)
                    || Potions.LONG_SWIFTNESS.equals(p)
                    || Potions.STRONG_SWIFTNESS.equals(p))) swiftness = i;
            if (healing   == -1 && (Potions.HEALING.equals(p)
                    || Potions.STRONG_HEALING.equals(p))) healing = i;
            if (strength  == -1 && (Potions.STRENGTH.equals(p)
                    || Potions.LONG_STRENGTH.equals(p)
                    || Potions.STRONG_STRENGTH.equals(p))) strength = i;
        }
        // Returns before any field is written, so a failed start leaves the previous state
        // untouched.
        if (windCharge == -1) return;

        // Saved before any selection change, so the last tick restores the slot the player
        // actually held.
        originalSlot = inv.getSelectedSlot();
        windChargeSlot = windCharge;
        swiftnessSlot  = swiftness;
        healingSlot    = healing;
        strengthSlot   = strength;
        elapsed = 0;
        active  = true;

        // Tick 0: throw swiftness immediately on press.
        if (swiftnessSlot != -1) {
            inv.setSelectedSlot(swiftnessSlot);
            gm.useItem(player, InteractionHand.MAIN_HAND);
        }
    }

    public void tick(Minecraft client) {
        if (!active) return;
        LocalPlayer player = client.player;
        MultiPlayerGameMode gm = client.gameMode;
        if (player == null || gm == null) { stop(); return; }
        Inventory inv = player.getInventory();
        // Timeline counted from start(): swiftness at 0, healing at 1, strength at 2, wind charge
        // at 3, restore at 4.
        elapsed++;

        switch (elapsed) {
            case 1: // throw healing
                if (healingSlot != -1) {
                    inv.setSelectedSlot(healingSlot);
                    gm.useItem(player, InteractionHand.MAIN_HAND);
                }
                break;
            case 2: // throw strength (or skip)
                if (strengthSlot != -1) {
                    inv.setSelectedSlot(strengthSlot);
                    gm.useItem(player, InteractionHand.MAIN_HAND);
                }
                break;
            case 3: // throw wind charge
                // Not guarded like the potion slots, because start() never activates without a
                // wind charge slot.
                inv.setSelectedSlot(windChargeSlot);
                gm.useItem(player, InteractionHand.MAIN_HAND);
                break;
            case 4: // restore original slot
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
     * Returns every slot field to the -1 "none" marker so the next start() begins from a blank
     * state.
     */
    private void stop() {
        active = false;
        elapsed = 0;
        originalSlot = -1;
        windChargeSlot = swiftnessSlot = healingSlot = strengthSlot = -1;
    }
}
