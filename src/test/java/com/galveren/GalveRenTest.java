/*
 * Drives the mod's key mappings through the example host and checks, tick by tick, the selected
 * slot and the game actions that each press causes. Every test builds a new client, so the hotbar,
 * worn items, selected slot and event log start fresh, while the registered mappings and the tick
 * listener from startMod stay. A test fills slots with hotbar, leaves one pending click with
 * press, then runs ticks or Main.tick. Each tick line comes from the events the client recorded
 * during that tick.
 */
package com.galveren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test plays key presses through client ticks. A line per tick gives the selected slot and
 * what the game did, as the example prints it; the first line is the tick that reads the press.
 * The mod is started once, so a test that toggles the elytra mode toggles it back.
 */
class GalveRenTest {
    /**
     * This map is read when the class loads, before startMod registers anything. It still sees
     * every mapping because registered() returns a view over the helper's live map.
     */
    private static final Map<String, KeyMapping> KEYS = KeyMappingHelper.registered();
    /**
     * The stub's isEmpty compares against this very instance, so empty slots must be set to it and
     * not to a new stack of air.
     */
    private static final ItemStack EMPTY = ItemStack.EMPTY;

    private Minecraft client;
    private Inventory inv;

    @BeforeAll
    static void startMod() throws Exception {
        Main.loadMods();
    }

    @BeforeEach
    void newClient() {
        // A new client gives 36 EMPTY slots, slot 0 selected and nothing worn; anything the mod
        // keeps in its own fields is not reset here.
        client = new Minecraft();
        inv = client.player.getInventory();
    }

    /**
     * Fills slots from 0 upward and leaves higher slots as they were. For example, hotbar(ELYTRA,
     * EMPTY) rewrites slots 0 and 1, while slot 2 keeps what it held.
     */
    private void hotbar(ItemStack... stacks) {
        for (int i = 0; i < stacks.length; i++) inv.setItem(i, stacks[i]);
    }

    private static ItemStack stack(Item item) { return new ItemStack(item); }

    /**
     * The potion is carried in the stack's POTION_CONTENTS, which toString prints, so a HEALING
     * stack shows as splash_potion[healing].
     */
    private static ItemStack splash(Holder<Potion> potion) {
        return PotionContents.createItemStack(Items.SPLASH_POTION, potion);
    }

    /** Binds the key as a player does in Controls, presses it, and unbinds it again. */
    private void press(String name) {
        KeyMapping key = KEYS.get("key." + GalveRen.MOD_ID + "." + name);
        // Every mod mapping sits at UNKNOWN and attack is a MOUSE key, so only this mapping is
        // bound to the KEYSYM code.
        InputConstants.Key bound = InputConstants.Type.KEYSYM.getOrCreate(65);
        key.setKey(bound);
        // The click only raises a pending count. The mod consumes it in the next tick, which is
        // why the first tick line is the one that reads the press.
        KeyMapping.click(bound);
        // Unbinding keeps later clicks off this mapping and leaves every mapping unbound, as the
        // registration test expects.
        key.setKey(InputConstants.UNKNOWN);
    }

    private List<String> ticks(int n) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < n; i++) lines.add(Main.tick(client));
        return lines;
    }

    // One test a job.

    @Test
    void startRegistersEightUnboundKeysNamedInEnglish() throws Exception {
        // The expected order is the registration order, which the helper's LinkedHashMap keeps and
        // List.copyOf preserves.
        List<String> names = List.of("firework_trigger", "elytra_armor_swap", "elytra_mode_toggle",
                "wind_charge_trigger", "pearl_catch_sequence", "air_pot_sequence", "throw_pearl", "spear_swap");
        assertEquals(names.stream().map(n -> "key.ezmacekeybinds." + n).toList(), List.copyOf(KEYS.keySet()));
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(
                "/assets/ezmacekeybinds/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertTrue(lang.has("key.category.ezmacekeybinds.main"));
        for (KeyMapping key : KEYS.values()) {
            assertEquals(InputConstants.UNKNOWN, KeyMappingHelper.getBoundKeyOf(key));
            assertEquals("ezmacekeybinds:main", key.getCategory().id().toString());
            assertTrue(lang.has(key.getName()), key.getName());
        }
    }

    @Test
    void fireworkTriggerSwapsUsesAndRestores() {
        hotbar(EMPTY, EMPTY, EMPTY, stack(Items.FIREWORK_ROCKET));
        press("firework_trigger");
        // Three ticks: select slot 3, use the rocket from the main hand, then return to slot 0.
        assertEquals(List.of("slot 3", "slot 3, use firework_rocket MAIN_HAND", "slot 0"), ticks(3));
    }

    @Test
    void windChargeTriggerSwapsUsesAndRestores() {
        hotbar(EMPTY, EMPTY, stack(Items.WIND_CHARGE));
        press("wind_charge_trigger");
        assertEquals(List.of("slot 2", "slot 2, use wind_charge MAIN_HAND", "slot 0"), ticks(3));
    }

    @Test
    void elytraSwapInRevertModeUsesTheElytraTwice() {
        client.player.setItemSlot(EquipmentSlot.CHEST, stack(Items.DIAMOND_CHESTPLATE));
        hotbar(EMPTY, EMPTY, stack(Items.ELYTRA));
        press("elytra_armor_swap");
        // In Revert mode the third tick returns to slot 0 and records a second use. In Swap mode,
        // tested next, the return comes with none.
        assertEquals(List.of("slot 2", "slot 2, use elytra MAIN_HAND", "slot 0, use elytra MAIN_HAND"), ticks(3));
    }

    @Test
    void modeToggleNamesSwapAndTheTargetThenSwapUsesOnce() {
        client.player.setItemSlot(EquipmentSlot.CHEST, stack(Items.ELYTRA));
        hotbar(EMPTY, stack(Items.DIAMOND_CHESTPLATE));
        press("elytra_mode_toggle");
        // The toggle acts on the tick that reads it and changes no slot. Its message names the new
        // mode and the hover name of the swap target: with the elytra worn, that is the
        // chestplate.
        assertEquals("slot 0, action bar: Successfully changed to Swap — Diamond Chestplate", Main.tick(client));
        press("elytra_armor_swap");
        assertEquals(List.of("slot 1", "slot 1, use diamond_chestplate MAIN_HAND", "slot 0"), ticks(3));
        press("elytra_mode_toggle");
        assertTrue(Main.tick(client).contains("changed to Revert"));
    }

    @Test
    void pearlCatchThrowsPearlThenWindCharge() {
        hotbar(EMPTY, stack(Items.ENDER_PEARL), stack(Items.WIND_CHARGE));
        press("pearl_catch_sequence");
        // Five ticks, one step each: select, throw, select, use, restore.
        assertEquals(List.of("slot 1", "slot 1, use ender_pearl MAIN_HAND", "slot 2",
                "slot 2, use wind_charge MAIN_HAND", "slot 0"), ticks(5));
    }

    @Test
    void airPotThrowsThreePotionsThenWindCharge() {
        hotbar(EMPTY, splash(Potions.SWIFTNESS), splash(Potions.HEALING), splash(Potions.STRENGTH),
                stack(Items.WIND_CHARGE));
        press("air_pot_sequence");
        // Each potion step selects and throws in one tick, so four throws take four ticks and the
        // restore takes the fifth.
        assertEquals(List.of("slot 1, use splash_potion[swiftness] MAIN_HAND",
                "slot 2, use splash_potion[healing] MAIN_HAND", "slot 3, use splash_potion[strength] MAIN_HAND",
                "slot 4, use wind_charge MAIN_HAND", "slot 0"), ticks(5));
    }

    @Test
    void throwPearlThrowsAndRestores() {
        hotbar(EMPTY, stack(Items.ENDER_PEARL));
        press("throw_pearl");
        assertEquals(List.of("slot 1", "slot 1, use ender_pearl MAIN_HAND", "slot 0"), ticks(3));
    }

    @Test
    void spearSwapAttacksWithTheSpearAndReleases() {
        hotbar(EMPTY, stack(Items.IRON_SPEAR));
        press("spear_swap");
        // The first tick keeps slot 0. The second selects the spear, records the attack and holds
        // the attack key down until the third tick releases it.
        assertEquals(List.of("slot 0", "slot 1, attack iron_spear"), ticks(2));
        assertTrue(client.options.keyAttack.isDown());
        assertEquals("slot 0", Main.tick(client));
        assertFalse(client.options.keyAttack.isDown());
    }

    // The rules the jobs rest on.

    @Test
    void runningSequenceDropsSequenceKeysAndDelaysTriggers() {
        hotbar(EMPTY, stack(Items.ENDER_PEARL), stack(Items.WIND_CHARGE), stack(Items.FIREWORK_ROCKET));
        press("throw_pearl");
        // The throw has selected slot 1 and still has its use ahead of it when the two new keys
        // are pressed.
        assertEquals("slot 1", Main.tick(client));
        press("pearl_catch_sequence");
        press("firework_trigger");
        // The pearl's use finishes first. The firework then selects slot 3 where a return to slot
        // 0 would have come. The pearl catch never runs: no tick shows slot 2 or a wind charge.
        assertEquals(List.of("slot 1, use ender_pearl MAIN_HAND", "slot 3",
                "slot 3, use firework_rocket MAIN_HAND", "slot 0", "slot 0"), ticks(5));
    }

    @Test
    void missingItemMakesAPressDoNothing() {
        hotbar(EMPTY, stack(Items.ENDER_PEARL), splash(Potions.SWIFTNESS));
        // No wind charge, healing or strength potion, spear or rocket is present, so each press
        // gives two idle ticks. The pearl and the swiftness potion are not used alone.
        for (String key : List.of("pearl_catch_sequence", "air_pot_sequence", "spear_swap", "firework_trigger")) {
            press(key);
            assertEquals(List.of("slot 0", "slot 0"), ticks(2), key);
        }
        inv.setItem(1, EMPTY);
        press("throw_pearl");
        assertEquals(List.of("slot 0", "slot 0"), ticks(2));
    }

    @Test
    void airPotSkipsMissingAndOtherPotionKinds() {
        // Poison matches no step, so the swiftness and healing steps idle yet keep their ticks.
        // Strength therefore lands on the third tick and the sequence still takes five.
        hotbar(EMPTY, splash(new Holder<>(new Potion("poison"))), splash(Potions.STRENGTH), stack(Items.WIND_CHARGE));
        press("air_pot_sequence");
        assertEquals(List.of("slot 0", "slot 0", "slot 2, use splash_potion[strength] MAIN_HAND",
                "slot 3, use wind_charge MAIN_HAND", "slot 0"), ticks(5));
    }

    @Test
    void triggerPrefersMainHandThenOffHand() {
        hotbar(stack(Items.FIREWORK_ROCKET), EMPTY, stack(Items.FIREWORK_ROCKET));
        client.player.setItemSlot(EquipmentSlot.OFFHAND, stack(Items.FIREWORK_ROCKET));
        press("firework_trigger");
        // A rocket in the selected slot is used at once, with no slot change, even though slot 2
        // and the off hand also hold rockets.
        assertEquals("slot 0, use firework_rocket MAIN_HAND", Main.tick(client));
        inv.setItem(0, EMPTY);
        press("firework_trigger");
        // With slot 0 empty, the off hand wins over slot 2.
        assertEquals("slot 0, use firework_rocket OFF_HAND", Main.tick(client));
    }

    @Test
    void elytraSwapTargetsAndMessages() {
        // Wearing the elytra, a hotbar elytra is passed over for the chestplate.
        client.player.setItemSlot(EquipmentSlot.CHEST, stack(Items.ELYTRA));
        hotbar(EMPTY, stack(Items.ELYTRA), stack(Items.DIAMOND_CHESTPLATE));
        press("elytra_armor_swap");
        // Same shape as in Revert mode: select, use, then return with a second use.
        assertEquals(List.of("slot 2", "slot 2, use diamond_chestplate MAIN_HAND",
                "slot 0, use diamond_chestplate MAIN_HAND"), ticks(3));

        inv.setItem(2, EMPTY);
        press("elytra_mode_toggle");
        // The elytra is still worn, so Swap mode targets a chestplate, and with slot 2 emptied
        // there is none.
        assertEquals("slot 0, action bar: Successfully changed to Swap — Chestplate not found", Main.tick(client));

        // Swap mode with the elytra already in the main hand: one use, no slot change.
        client.player.setItemSlot(EquipmentSlot.CHEST, EMPTY);
        hotbar(stack(Items.ELYTRA), EMPTY);
        press("elytra_armor_swap");
        assertEquals(List.of("slot 0, use elytra MAIN_HAND", "slot 0"), ticks(2));

        inv.setItem(0, EMPTY);
        press("elytra_mode_toggle");
        // Nothing is worn now, so the target is an elytra, and with slot 0 emptied none is found.
        assertEquals("slot 0, action bar: Successfully changed to Revert — Elytra not found", Main.tick(client));
    }

    @Test
    void spearSwapAttacksAtOnceOrFindsATridentByItsPath() {
        hotbar(stack(Items.IRON_SPEAR));
        press("spear_swap");
        // A spear that is already selected is used on the first tick, and the key is released by
        // the second.
        assertEquals(List.of("slot 0, attack iron_spear", "slot 0"), ticks(2));
        assertFalse(client.options.keyAttack.isDown());

        // A hover name in another language, so only the registry path tells it is a trident.
        hotbar(EMPTY, stack(BuiltInRegistries.ITEM.register("trident", new Item("Dreizack", Map.of()))));
        press("spear_swap");
        assertEquals(List.of("slot 0", "slot 1, attack trident", "slot 0"), ticks(3));
    }
}
