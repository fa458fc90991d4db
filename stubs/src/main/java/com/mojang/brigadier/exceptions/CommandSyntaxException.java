// Replacement for Mojang's Brigadier (not served here): a command line that is unknown, incomplete or malformed.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
