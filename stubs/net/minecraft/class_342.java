// Stand-in for Minecraft's text field (served by no registry here): typing and backspace (key 259)
// change the text and call the listener with it; the placeholder shows while it is empty.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public void keyPressed(int code) {
        if (code == 259 && !text.isEmpty()) setText(text.substring(0, text.length() - 1));
    }

    @Override
    public void type(String typed) {
        // No length cap, unlike the game's text field, which defaults to 32 characters.
        setText(text + typed);
    }

    private void setText(String text) {
        this.text = text;
        if (listener != null) listener.accept(text);
    }

    @Override
    public void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        boolean empty = text.isEmpty() && placeholder != null;
        context.method_27535(null, empty ? placeholder : class_2561.method_43470(text), x + 4, y + (height - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0);
    }
}
