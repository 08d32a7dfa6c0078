// Stand-in for the game's client game mode, which no registry serves: a use is recorded, not played.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;

public class MultiPlayerGameMode {
    private final Minecraft client;

    public MultiPlayerGameMode(Minecraft client) {
        this.client = client;
    }

    /**
     * Nothing is returned here, whereas the game's useItem returns an InteractionResult and tells
     * the server.
     */
    public void useItem(LocalPlayer player, InteractionHand hand) {
        client.events.add("use " + (hand == InteractionHand.MAIN_HAND ? player.getMainHandItem()
                : player.getOffhandItem()) + " " + hand);
    }
}
