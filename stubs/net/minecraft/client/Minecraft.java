// Stand-in for the game's client, which no registry serves and which is not rebuilt: it holds the
// player, the game mode and the options, and records what the mod makes the game do.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /** Item uses, attacks and action-bar messages, in the order they happened. */
    public final List<String> events = new ArrayList<>();
    public LocalPlayer player = new LocalPlayer(this);
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public final Options options = new Options();

    /**
     * This only logs the attack. The game's startAttack also hits the targeted entity or starts
     * breaking the targeted block.
     */
    private void startAttack() {
        events.add("attack " + player.getMainHandItem());
    }
}
