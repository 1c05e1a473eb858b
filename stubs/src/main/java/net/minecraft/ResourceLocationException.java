// Stand-in for Minecraft's ResourceLocationException: thrown for an id with a character a resource location can't hold.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
