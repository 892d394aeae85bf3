// Stand-in for Minecraft's vertex rendering (served by no registry here): hands the box, its corners
// moved by the entry's matrix, and its colour to the consumer.
package net.minecraft;

import org.joml.Vector3f;

public class class_9974 {
    public static void method_62292(class_4587.class_4665 entry, class_4588 consumer,
                                    double x1, double y1, double z1, double x2, double y2, double z2,
                                    float red, float green, float blue, float alpha) {
        Vector3f min = entry.matrix().transformPosition(new Vector3f((float) x1, (float) y1, (float) z1));
        Vector3f max = entry.matrix().transformPosition(new Vector3f((float) x2, (float) y2, (float) z2));
        consumer.boxes.add(new class_4588.Box(min, max, red, green, blue, alpha));
    }
}
