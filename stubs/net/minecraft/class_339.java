// Stand-in for Minecraft's clickable widget (served by no registry here): bounds, message, active flag.
package net.minecraft;

public abstract class class_339 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Returns whether the widget took the click. */
    public boolean click(double mouseX, double mouseY) {
        return field_22763;
    }

    public void drag(double mouseX, double mouseY) {
    }

    public void keyPressed(int code) {
    }

    public void type(String text) {
    }

    public void render(class_332 context) {
        // These are plain fills, where the game draws textured widget sprites.
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF555555 : 0xFF2A2A2A);
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
