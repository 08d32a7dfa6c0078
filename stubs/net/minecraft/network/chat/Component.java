// Stand-in for the game's chat text, which no registry serves. There is no renderer here, so
// styles are accepted and not kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
    private final StringBuilder text;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    public static Component literal(String text) { return new Component(text); }

    public Component withStyle(ChatFormatting... formats) { return this; }

    public Component append(Component sibling) {
        text.append(sibling.getString());
        return this;
    }

    public String getString() { return text.toString(); }
}
