// Stand-in for Minecraft's entity (served by no registry here): it knows its type, which sizes it.
package net.minecraft;

public class class_1297 {
    public final class_1299<?> type;

    public class_1297(class_1299<?> type) {
        this.type = type;
    }
}
