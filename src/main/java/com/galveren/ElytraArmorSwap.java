package com.galveren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Equips whichever of elytra or chestplate is not currently worn.
 *
 * Two modes, toggled with the second key:
 * <ul>
 *   <li><b>Swap</b> — pressing places the held armor and picks up the target
 *       item.</li>
 *   <li><b>Revert</b> — pressing places the held armor, then immediately
 *       right-clicks again so you pick the target straight back up in one
 *       press. Lets you "wear then unwear" without manual reselection.</li>
 * </ul>
 *
 * The currently active mode is announced in the action bar when it changes,
 * shown alongside the target item.
 */
public class ElytraArmorSwap {
    /**
     * Shared with the other triggers. press() does nothing while any user of it is mid-swap.
     */
    private final HotbarSwap swap;
    // Default mode is Revert.
    private boolean revert = true;

    public ElytraArmorSwap(HotbarSwap swap) {
        this.swap = swap;
    }

    /**
     * The mode flips before the alert is built, so the message names the new mode.
     */
    public void toggleMode(Minecraft client) {
        revert = !revert;
        Alert.modeChanged(client, revert ? "Revert" : "Swap", targetItemName(client));
    }

    /**
     * The item the next swap will pull: the opposite of what's in the chest
     * slot. Looks up the display name from the hotbar so the alert reflects
     * custom/renamed items and netherite vs diamond correctly.
     */
    private static String targetItemName(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null) return "No item";
        // An empty chest slot counts as not wearing an elytra, so the target is then an elytra.
        boolean wearingElytra = isElytra(player.getItemBySlot(EquipmentSlot.CHEST));
        Inventory inv = player.getInventory();
        for (int i = 0; i < 9; i++) {
            ItemStack s = inv.getItem(i);
            if (s.isEmpty()) continue;
            // Uses the first match in hotbar slots 0–8, by hover name, so a renamed item shows its
            // custom name.
            if (wearingElytra ? isChestplate(s) : isElytra(s)) return s.getHoverName().getString();
        }
        return wearingElytra ? "Chestplate not found" : "Elytra not found";
    }

    public void press(Minecraft client) {
        LocalPlayer player = client.player;
        MultiPlayerGameMode gm = client.gameMode;
        if (player == null || gm == null || swap.busy()) return;

        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        boolean wearingElytra = isElytra(chest);

        Inventory inv = player.getInventory();

        // Already holding the thing we want to equip → fire one (or two) right-clicks.
        if (matches(player.getMainHandItem(), wearingElytra)) {
            if (revert) {
                // Equip then re-grab from the currently selected slot.
                swap.start(client, inv.getSelectedSlot(), HotbarSwap.Action.USE_TWICE);
            } else {
                // The item is already in the main hand, so one use needs no slot change and no
                // HotbarSwap round trip.
                gm.useItem(player, InteractionHand.MAIN_HAND);
            }
            return;
        }

        // Otherwise swap to it and equip (with optional re-grab).
        for (int i = 0; i < 9; i++) {
            // The first matching hotbar slot wins. If none matches, the press does nothing.
            if (matches(inv.getItem(i), wearingElytra)) {
                swap.start(client, i, revert ? HotbarSwap.Action.USE_TWICE : HotbarSwap.Action.USE);
                return;
            }
        }
    }

    /**
     * An empty stack never matches either kind.
     */
    private static boolean matches(ItemStack s, boolean wearingElytra) {
        if (s.isEmpty()) return false;
        return wearingElytra ? isChestplate(s) : isElytra(s);
    }

    private static boolean isElytra(ItemStack s) {
        return s.is(Items.ELYTRA);
    }

    private static boolean isChestplate(ItemStack s) {
        Equippable eq = s.get(DataComponents.EQUIPPABLE);
        // The elytra is excluded explicitly so the two categories never overlap, even if an elytra
        // carries a chest Equippable.
        return eq != null && eq.slot() == EquipmentSlot.CHEST && !isElytra(s);
    }
}
