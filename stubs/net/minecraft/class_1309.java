// Stand-in for Minecraft's living entity (served by no registry here).
package net.minecraft;

/**
 * Takes no world, unlike the game's constructor, which also takes one.
 */
public class class_1309 extends class_1297 {
    public class_1309(class_1299<?> type) {
        super(type);
    }
}
