// Stand-in for Minecraft's screen (served by no registry here): holds its widgets, draws them, and
// hands a click to the widget under the mouse, which takes the focus; release, drag and typing go
// to the focused widget.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    public final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.render(context);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : children) {
            if (child.isMouseOver(click.comp_4798(), click.comp_4799()) && child.click(click.comp_4798(), click.comp_4799())) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return focused != null;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (focused == null) return false;
        focused.drag(click.comp_4798(), click.comp_4799());
        return true;
    }

    /**
     * This always returns false, whereas the game's screen passes a scroll to the element under
     * the mouse.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    /**
     * Escape (256) does not close the screen here as in the game; each key only reaches the
     * focused widget.
     */
    public void keyPressed(int code) {
        if (focused != null) focused.keyPressed(code);
    }

    public void type(String text) {
        if (focused != null) focused.type(text);
    }
}
