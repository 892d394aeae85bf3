// Stand-in for Minecraft's key binding (served by no registry here): a press of its key is queued,
// and method_1436 takes one queued press.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> bindings = new ArrayList<>();

    public final String id;
    public final int code;
    private int timesPressed;

    /**
     * Ignores type and category and does not join bindings, unlike the game's constructor, which
     * registers itself.
     */
    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.id = id;
        this.code = code;
    }

    public static void press(int code) {
        for (class_304 binding : bindings) if (binding.code == code) binding.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public enum class_11900 {
        field_62556
    }
}
