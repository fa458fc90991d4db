// Replacement for Mojang's Brigadier (not served here): a whole-number argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {

    public static IntegerArgumentType integer() {
        return new IntegerArgumentType();
    }

    /**
     * A missing argument fails here with NullPointerException on unboxing; Brigadier throws
     * IllegalArgumentException.
     */
    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String token) throws CommandSyntaxException {
        try {
            return Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + token + "'");
        }
    }
}
