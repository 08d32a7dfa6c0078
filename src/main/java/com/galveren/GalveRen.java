/*
 * Registers eight unbound key mappings under one mod category and drives every handler from one
 * end-of-client-tick callback. The firework, armor-swap, wind-charge and spear handlers share one
 * HotbarSwap, and the pearl-catch sequence checks it before starting. Each tick first advances
 * every state machine, then starts at most one multi-step sequence, then drains queued presses of
 * the simple triggers only while no sequence or spear swap is running.
 */
package com.galveren;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class GalveRen implements ClientModInitializer {
    public static final String MOD_ID = "ezmacekeybinds";

    /** Sentinel meaning "no default binding" — user assigns one in Controls. */
    public static final int UNBOUND = -1;

    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(MOD_ID, "main"));

    @Override
    public void onInitializeClient() {
        KeyMapping fireworkKey      = key("firework_trigger");
        KeyMapping swapKey          = key("elytra_armor_swap");
        KeyMapping modeKey          = key("elytra_mode_toggle");
        KeyMapping windChargeKey    = key("wind_charge_trigger");
        KeyMapping pearlCatchKey    = key("pearl_catch_sequence");
        KeyMapping potKey           = key("air_pot_sequence");
        KeyMapping throwPearlKey    = key("throw_pearl");
        KeyMapping spearKey         = key("spear_swap");

        // A single instance is shared so that its busy state stops one hotbar round trip from
        // starting while another is still mid-swap.
        HotbarSwap swap             = new HotbarSwap();
        FireworkTrigger firework    = new FireworkTrigger(swap);
        ElytraArmorSwap swapHandler = new ElytraArmorSwap(swap);
        WindChargeTrigger wind      = new WindChargeTrigger(swap);
        PearlCatchSequence pearl    = new PearlCatchSequence();
        AirPotSequence pot          = new AirPotSequence();
        ThrowPearlSequence throwPearl = new ThrowPearlSequence();
        SpearSwap spear             = new SpearSwap(swap);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // State machines advance before keys are read, so a sequence that finishes on this
            // tick no longer counts as busy in the check below.
            swap.tick(client);
            pearl.tick(client);
            pot.tick(client);
            throwPearl.tick(client);
            spear.tick(client);

            // Block starting a sequence while another is mid-flight
            // — pearl, pot, throw, hotbar swap, or spear.
            boolean sequenceBusy = pearl.busy() || pot.busy() || throwPearl.busy() || swap.busy() || spear.busy();

            // Sequence keys are checked before the regular triggers; at most one starts per tick.
            if (potKey.consumeClick() && !sequenceBusy) {
                // If a sequence is busy, a pending press on this key is still consumed and dropped
                // before the chain moves on; once one sequence starts, later sequence keys keep
                // their clicks queued.
                pot.start(client);
            } else if (throwPearlKey.consumeClick() && !sequenceBusy) {
                throwPearl.start(client);
            } else if (pearlCatchKey.consumeClick() && !sequenceBusy) {
                pearl.start(client, swap);
            }

            // While a sequence runs these loops are skipped, so queued presses pile up and all
            // fire once it ends; the HotbarSwap busy case is left to each press method's own early
            // return.
            if (!pearl.busy() && !pot.busy() && !throwPearl.busy() && !spear.busy()) {
                while (fireworkKey.consumeClick())    { firework.press(client); }
                while (swapKey.consumeClick())        { swapHandler.press(client); }
                // The mode toggle has no busy check of its own, so it flips even during a hotbar
                // swap.
                while (modeKey.consumeClick())        { swapHandler.toggleMode(client); }
                while (windChargeKey.consumeClick())  { wind.press(client); }
                while (spearKey.consumeClick())       { spear.press(client); }
            }
        });
    }

    /**
     * Builds the translation key key.ezmacekeybinds.<name> and leaves the key unbound for the user
     * to assign.
     */
    private static KeyMapping key(String name) {
        return KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key." + MOD_ID + "." + name,
                InputConstants.Type.KEYSYM,
                UNBOUND,
                CATEGORY
        ));
    }
}
