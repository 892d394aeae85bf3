// Stand-in for Minecraft's entity render state (served by no registry here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_10017 {
    public class_1299<?> field_58171;
    public float field_53330;
    public int field_61820;
    public int field_61821;
    public final List<Object> field_61823 = new ArrayList<>();
}
