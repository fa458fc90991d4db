// Stand-in for Minecraft 1.21.1: a chat text with its colour; a translatable one is rendered
// from the language table with its arguments in place, or shows its key when the table lacks it.
package net.minecraft.network.chat;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {

    private final String text;
    @Nullable
    private final Object[] args;
    @Nullable
    private ChatFormatting style;

    MutableComponent(String text, @Nullable Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        return args == null ? text : String.format(Locale.ROOT, Language.getOrDefault(text), args);
    }

    /** The text as a player sees it, with its colour. */
    @Override
    public String toString() {
        return (style == null ? "" : "(" + style.name().toLowerCase(Locale.ROOT) + ") ") + getString();
    }
}
