// Stand-in for Minecraft's slider (served by no registry here): a click or drag sets the value from
// the mouse x, clamped to 0..1, then updates the message and applies the value.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public boolean click(double mouseX, double mouseY) {
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - (x + 4)) / (width - 8)));
        // Both run on every click, while the game applies the value only when it changed.
        method_25346();
        method_25344();
        return true;
    }

    @Override
    public void drag(double mouseX, double mouseY) {
        click(mouseX, mouseY);
    }

    @Override
    public void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFF2A2A2A);
        int handle = x + (int) (field_22753 * (width - 8));
        context.method_25294(handle, y, handle + 8, y + height, 0xFFC0C0C0);
        context.method_27534(null, getMessage(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
