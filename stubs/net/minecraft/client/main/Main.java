// Stand-in for the game's client main class: an example that does the host's part and no more. It
// starts the mods as Fabric Loader does, gives the player a hotbar, binds the mod's keys as a player
// does in Controls, then presses the keys named on standard input, one a line (throw_pearl,
// spear_swap, ...), and prints what each client tick did.
package net.minecraft.client.main;

import com.galveren.GalveRen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

public final class Main {
    /** A sequence restores the slot four ticks after the tick that starts it. */
    private static final int TICKS_PER_PRESS = 5;
    /** GLFW's code for F1; the mod's keys are bound to F1 to F8. */
    private static final int F1 = 290;

    private Main() {}

    /**
     * Unlike the game's Main, which parses launch arguments and starts the client, this fills a
     * hotbar, binds keys and replays key names read from standard input.
     */
    public static void main(String[] args) throws Exception {
        loadMods();
        Minecraft client = new Minecraft();
        Inventory inv = client.player.getInventory();
        ItemStack[] hotbar = {
                new ItemStack(Items.FIREWORK_ROCKET), new ItemStack(Items.WIND_CHARGE),
                new ItemStack(Items.ENDER_PEARL),
                PotionContents.createItemStack(Items.SPLASH_POTION, Potions.SWIFTNESS),
                PotionContents.createItemStack(Items.SPLASH_POTION, Potions.HEALING),
                PotionContents.createItemStack(Items.SPLASH_POTION, Potions.STRENGTH),
                new ItemStack(Items.ELYTRA), new ItemStack(Items.DIAMOND_CHESTPLATE),
                new ItemStack(Items.IRON_SPEAR)};
        for (int i = 0; i < hotbar.length; i++) inv.setItem(i, hotbar[i]);

        int code = F1;
        for (KeyMapping key : KeyMappingHelper.registered().values()) {
            key.setKey(InputConstants.Type.KEYSYM.getOrCreate(code++));
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String name = line.trim();
            KeyMapping key = KeyMappingHelper.registered().get("key." + GalveRen.MOD_ID + "." + name);
            if (key == null) {
                System.out.println("no such key: " + name);
                continue;
            }
            System.out.println("> " + name);
            KeyMapping.click(KeyMappingHelper.getBoundKeyOf(key));
            for (int t = 0; t < TICKS_PER_PRESS; t++) System.out.println("  tick " + t + ": " + tick(client));
        }
    }

    /** Creates the client entrypoint of every fabric.mod.json on the class path and starts it. */
    public static void loadMods() throws Exception {
        for (URL mod : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has("client")) continue;
                // Only plain class-name strings are read, whereas Fabric Loader also accepts
                // entrypoint objects with an adapter and a value.
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor()
                            .newInstance()).onInitializeClient();
                }
            }
        }
    }

    /** Runs one client tick; gives the hotbar slot then selected and what the game did in it. */
    public static String tick(Minecraft client) {
        int from = client.events.size();
        // The game runs its own tick loop and fires this event itself; here each call is one tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        StringBuilder line = new StringBuilder("slot " + client.player.getInventory().getSelectedSlot());
        for (String event : client.events.subList(from, client.events.size())) line.append(", ").append(event);
        return line.toString();
    }
}
