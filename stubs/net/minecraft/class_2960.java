// Stand-in for Minecraft's identifier (served by no registry here): "namespace:path".
package net.minecraft;

/**
 * No character check, unlike the game, which throws on an invalid identifier.
 */
public record class_2960(String namespace, String path) {
    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
