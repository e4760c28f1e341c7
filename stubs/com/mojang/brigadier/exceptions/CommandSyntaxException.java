// Stand-in for brigadier's CommandSyntaxException (com.mojang:brigadier is not on Maven Central):
// a command line that the tree refuses, with a readable message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
