// Stand-in for Minecraft's matrix stack (served by no registry here): a stack of JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().matrix())));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().matrix().translate(x, y, z);
    }

    public void method_34425(Matrix4f matrix) {
        stack.peek().matrix().mul(matrix);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    /**
     * This holds only the position matrix; the game's entry also carries a normal matrix.
     */
    public record class_4665(Matrix4f matrix) {
    }
}
