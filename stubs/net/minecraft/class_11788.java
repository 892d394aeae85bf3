// Stand-in for Minecraft's render command queue (served by no registry here): the hitbox commands of a frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11788 {
    private final List<class_11661.class_11667> hitboxes = new ArrayList<>();

    public void submit(class_11661.class_11667 command) {
        hitboxes.add(command);
    }

    public List<class_11661.class_11667> method_73515() {
        return hitboxes;
    }
}
