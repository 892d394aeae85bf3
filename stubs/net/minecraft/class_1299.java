// Stand-in for Minecraft's entity type (served by no registry here): its name, hitbox size, and
// whether it makes a living entity.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public final float width;
    public final float height;
    private final class_2561 name;
    private final boolean living;

    public class_1299(String name, float width, float height, boolean living) {
        this.name = class_2561.method_43470(name);
        this.width = width;
        this.height = height;
        this.living = living;
    }

    public class_2561 method_5897() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public T method_5883(class_638 world, class_3730 reason) {
        return (T) (living ? new class_1309(this) : new class_1297(this));
    }
}
