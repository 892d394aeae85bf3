// Stand-in for Minecraft's entity hitboxes of one render state (served by no registry here).
package net.minecraft;

import java.util.List;

public record class_10933(List<class_10932> comp_3864) {
}
