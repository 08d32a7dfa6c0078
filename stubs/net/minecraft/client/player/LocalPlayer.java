// Stand-in for the game's local player, which no registry serves: inventory, worn items and the
// action bar.
package net.minecraft.client.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps worn items in a map, empty when unset, and logs action-bar text into the client's events
 * list.
 */
public class LocalPlayer {
    private final Minecraft client;
    private final Inventory inventory = new Inventory();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LocalPlayer(Minecraft client) {
        this.client = client;
    }

    public Inventory getInventory() { return inventory; }

    public ItemStack getMainHandItem() { return inventory.getItem(inventory.getSelectedSlot()); }

    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public void sendOverlayMessage(Component message) {
        client.events.add("action bar: " + message.getString());
    }
}
