// Stand-in for Minecraft's entity render dispatcher (served by no registry here): one renderer for every entity.
package net.minecraft;

public class class_898 {
    private final class_897 renderer = new class_897();

    public class_897 method_3953(class_1297 entity) {
        return renderer;
    }
}
