// Stand-in for Minecraft's render commands (served by no registry here): the hitbox command.
package net.minecraft;

import org.joml.Matrix4f;

public class class_11661 {
    public record class_11667(Matrix4f comp_4495, class_10017 comp_4496, class_10933 comp_4497) {
    }
}
