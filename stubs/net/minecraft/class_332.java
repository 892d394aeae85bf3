// Stand-in for Minecraft's draw context (served by no registry here): paints ARGB with alpha blending
// onto an image of the window, over the black of the world behind. As in the game since 1.21.6, text
// whose colour has alpha 0 is not drawn. Entity models are not drawn.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_332 {
    public final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
        method_25294(0, 0, width, height, 0xFF000000);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        if (color >>> 24 == 0) return;
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + 8);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - graphics.getFontMetrics().stringWidth(text.getString()) / 2, y, color);
    }

    public void method_70856(class_10017 state, float scale, Vector3f translation, Quaternionf rotation,
                             Quaternionf overrideCameraAngle, int x1, int y1, int x2, int y2) {
    }
}
