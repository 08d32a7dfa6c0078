package com.galveren;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/**
 * Action-bar messages. Uses {@link net.minecraft.client.player.LocalPlayer#sendOverlayMessage}
 * which the client routes to the action bar, so the chat history stays clean.
 */
public final class Alert {
    /**
     * Only static helpers, so no instances.
     */
    private Alert() {}

    /**
     * Both strings are shown exactly as passed. For example, ("Swap", "Elytra") displays
     * "Successfully changed to Swap — Elytra".
     */
    public static void modeChanged(Minecraft client, String modeName, String targetItem) {
        // Build "Successfully changed to [Revert] — Netherite Chestplate" as a single styled message.
        Component msg = Component.literal("Successfully changed to ")
                .withStyle(ChatFormatting.LIGHT_PURPLE)
                .append(
                        Component.literal(modeName)
                                .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD)
                )
                .append(Component.literal(" — ").withStyle(ChatFormatting.LIGHT_PURPLE))
                .append(
                        Component.literal(targetItem)
                                .withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD)
                );
        send(client, msg);
    }

    /**
     * The message is dropped without error when client.player is null.
     */
    public static void send(Minecraft client, Component msg) {
        LocalPlayer player = client.player;
        if (player == null) return;
        player.sendOverlayMessage(msg);
    }
}
