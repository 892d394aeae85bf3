/*
 * Lets the user pick an RGBA colour through a saturation/brightness square, a vertical hue bar and
 * a horizontal alpha bar, and hands the result to a callback. The constructor turns the incoming
 * RGB into hue, saturation and brightness, which together with alpha are the only colour state.
 * method_25426 then computes the layout fields that drawing and hit-testing both read, so it must
 * run before either. A mouse-down in a region sets that value and its drag flag, drags keep
 * updating the value, and release clears all flags. Apply converts back to RGB and passes a new
 * four-element array to onApply; both Apply and Cancel hand parent to method_1507.
 */
package com.calnevia.hitboxes.client;

import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ColorPickerScreen extends class_437 {
    private final class_437 parent;
    /**
     * Receives {r, g, b, a} in the 0..1 range when Apply is pressed; Cancel never calls it.
     */
    private final Consumer<float[]> onApply;
    
    /**
     * Colour state, kept in 0..1 by the clamping update methods; the constructor copies values in
     * unclamped, and hue 0 and hue 1 give the same colour.
     */
    private float hue = 0.0f;
    private float saturation = 1.0f;
    private float brightness = 1.0f;
    private float alpha = 1.0f;
    
    /**
     * Layout in pixels, zero until method_25426 runs; drawing, cursors and hit tests all read
     * these, so they stay consistent with each other.
     */
    private int pickerX, pickerY, pickerSize;
    private int hueX, hueY, hueWidth, hueHeight;
    private int alphaX, alphaY, alphaWidth, alphaHeight;
    
    /**
     * Set by a mouse-down inside a region and all cleared on release; mouse-down returns after the
     * first hit, so it sets at most one of them.
     */
    private boolean draggingPicker = false;
    private boolean draggingHue = false;
    private boolean draggingAlpha = false;
    
    // Each gradient is drawn as a grid of filled blocks
    private static final int PICKER_RESOLUTION = 30; // 30x30 blocks
    /**
     * Each resolution must divide its bar length for the blocks to fill it exactly: 150/30 = 5,
     * 150/15 = 10 and 180/10 = 18 pixels per block.
     */
    private static final int HUE_RESOLUTION = 15;
    private static final int ALPHA_RESOLUTION = 10;
    
    public ColorPickerScreen(class_437 parent, float[] currentColor, Consumer<float[]> onApply) {
        super(class_2561.method_43470("Color Picker"));
        this.parent = parent;
        this.onApply = onApply;
        
        // Convert RGB to HSB
        float r = currentColor[0], g = currentColor[1], b = currentColor[2];
        // A fourth entry, if present, is the starting alpha; the array needs at least three
        // entries for the RGB reads above.
        this.alpha = currentColor.length > 3 ? currentColor[3] : 1.0f;
        
        float[] hsb = rgbToHsb(r, g, b);
        this.hue = hsb[0];
        this.saturation = hsb[1];
        this.brightness = hsb[2];
    }
    
    @Override
    protected void method_25426() {
        // Half of field_22789 and field_22790 gives the centre point the whole layout hangs from;
        // for example, 400 by 300 gives centre (200, 150), pickerX 105 and pickerY 75.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        
        this.pickerSize = 150;
        this.pickerX = centerX - pickerSize / 2 - 20;
        this.pickerY = centerY - pickerSize / 2;
        
        this.hueWidth = 20;
        this.hueHeight = pickerSize;
        // The hue bar sits 10 pixels right of the square: 105 + 150 + 10 = 265 in the example.
        this.hueX = pickerX + pickerSize + 10;
        this.hueY = pickerY;
        
        // The alpha bar spans square, gap and hue bar, 150 + 10 + 20 = 180 wide, and starts 10
        // pixels below the square (y 235 in the example).
        this.alphaWidth = pickerSize + hueWidth + 10;
        this.alphaHeight = 15;
        this.alphaX = pickerX;
        this.alphaY = pickerY + pickerSize + 10;
        
        // Apply and Cancel sit 15 pixels under the alpha bar, placed as a pair around centerX with
        // a 10-pixel gap between them.
        class_4185 applyButton = class_4185.method_46430(class_2561.method_43470("Apply"), btn -> {
            float[] rgb = hsbToRgb(hue, saturation, brightness);
            // Only hue, saturation and brightness need converting back; alpha is passed through as
            // stored.
            onApply.accept(new float[]{rgb[0], rgb[1], rgb[2], alpha});
            this.field_22787.method_1507(parent);
        }).method_46434(centerX - 55, alphaY + alphaHeight + 15, 50, 20).method_46431();
        
        class_4185 cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
            this.field_22787.method_1507(parent);
        }).method_46434(centerX + 5, alphaY + alphaHeight + 15, 50, 20).method_46431();
        
        this.method_37063(applyButton);
        this.method_37063(cancelButton);
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The full-screen dark overlay comes first so every later fill lands on top of it.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000);
        
        // Gradients are drawn as filled blocks
        drawColorPickerBatched(context);
        drawHueBarBatched(context);
        drawAlphaBarBatched(context);
        
        // Draw preview box
        float[] rgb = hsbToRgb(hue, saturation, brightness);
        // Each channel is scaled by 255, truncated and packed as 0xAARRGGBB; alpha 0.5 gives 127,
        // which is 0x7F in the top byte.
        int previewColor = (((int)(alpha * 255)) << 24) | (((int)(rgb[0] * 255)) << 16) | (((int)(rgb[1] * 255)) << 8) | ((int)(rgb[2] * 255));
        
        int previewX = hueX;
        // The preview sits above the hue bar, 20 pixels tall and ending 5 pixels above hueY, with
        // a 1-pixel grey frame left around the colour.
        int previewY = hueY - 25;
        context.method_25294(previewX, previewY, previewX + hueWidth, previewY + 20, 0xFF333333);
        context.method_25294(previewX + 1, previewY + 1, previewX + hueWidth - 1, previewY + 19, previewColor);
        
        // Draw cursors
        drawCursors(context);
        
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);
        
        // Called last, so whatever the parent draws lies over the gradients and cursors.
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    // Saturation/brightness square drawn as filled blocks
    private void drawColorPickerBatched(class_332 context) {
        int blockWidth = pickerSize / PICKER_RESOLUTION;
        int blockHeight = pickerSize / PICKER_RESOLUTION;
        
        for (int bx = 0; bx < PICKER_RESOLUTION; bx++) {
            // Saturation grows left to right and brightness falls top to bottom; each block
            // samples its top-left corner, so values run from 0 to 29/30 and from 1 down to 1/30.
            float s = bx / (float)PICKER_RESOLUTION;
            
            for (int by = 0; by < PICKER_RESOLUTION; by++) {
                float b = 1.0f - (by / (float)PICKER_RESOLUTION);
                float[] rgb = hsbToRgb(hue, s, b);
                
                // Fully opaque, since alpha is shown only in its own bar.
                int color = (0xFF << 24) |
                    (((int)(rgb[0] * 255)) << 16) |
                    (((int)(rgb[1] * 255)) << 8) |
                    ((int)(rgb[2] * 255));
                
                int x1 = pickerX + bx * blockWidth;
                int y1 = pickerY + by * blockHeight;
                int x2 = x1 + blockWidth;
                int y2 = y1 + blockHeight;
                
                context.method_25294(x1, y1, x2, y2, color);
            }
        }
        
        // Border
        context.method_25294(pickerX - 1, pickerY - 1, pickerX + pickerSize + 1, pickerY, 0xFF888888);
        context.method_25294(pickerX - 1, pickerY + pickerSize, pickerX + pickerSize + 1, pickerY + pickerSize + 1, 0xFF888888);
        context.method_25294(pickerX - 1, pickerY, pickerX, pickerY + pickerSize, 0xFF888888);
        context.method_25294(pickerX + pickerSize, pickerY, pickerX + pickerSize + 1, pickerY + pickerSize, 0xFF888888);
    }
    
    // Hue bar
    private void drawHueBarBatched(class_332 context) {
        int blockHeight = hueHeight / HUE_RESOLUTION;
        
        for (int by = 0; by < HUE_RESOLUTION; by++) {
            // Hue runs from 0 at the top to 14/15 at the bottom at full saturation and brightness,
            // the same direction updateHue maps y.
            float h = by / (float)HUE_RESOLUTION;
            float[] rgb = hsbToRgb(h, 1.0f, 1.0f);
            
            int color = (0xFF << 24) |
                (((int)(rgb[0] * 255)) << 16) |
                (((int)(rgb[1] * 255)) << 8) |
                ((int)(rgb[2] * 255));
            
            int y1 = hueY + by * blockHeight;
            int y2 = y1 + blockHeight;
            
            context.method_25294(hueX, y1, hueX + hueWidth, y2, color);
        }
        
        context.method_25294(hueX - 1, hueY - 1, hueX + hueWidth + 1, hueY, 0xFF888888);
        context.method_25294(hueX - 1, hueY + hueHeight, hueX + hueWidth + 1, hueY + hueHeight + 1, 0xFF888888);
        context.method_25294(hueX - 1, hueY, hueX, hueY + hueHeight, 0xFF888888);
        context.method_25294(hueX + hueWidth, hueY, hueX + hueWidth + 1, hueY + hueHeight, 0xFF888888);
    }
    
    // Alpha bar
    private void drawAlphaBarBatched(class_332 context) {
        int blockWidth = alphaWidth / ALPHA_RESOLUTION;
        
        // Draw checkerboard for transparency
        for (int bx = 0; bx < ALPHA_RESOLUTION; bx++) {
            // Column alpha steps from 0 at the left to 0.9 at the right, while the cursor can
            // still reach 1.0 at the far edge.
            float a = bx / (float)ALPHA_RESOLUTION;
            int alphaInt = (int)(a * 255);
            
            // Drawn one pixel row at a time so the checker can switch every 5 rows; a height of 15
            // gives 3 bands.
            for (int y = 0; y < alphaHeight; y++) {
                // Checkerboard pattern
                boolean checker = ((bx / 2) + (y / 5)) % 2 == 0;
                // bx / 2 pairs adjacent columns, so each checker cell is 2 blocks (36 pixels) wide
                // and 5 pixels tall.
                int bg = checker ? 0xFFAAAAAA : 0xFF666666;
                
                // The grey's RGB is kept and the column alpha replaces its top byte, so the dark
                // overlay shows through more towards the left.
                int color = (alphaInt << 24) | (bg & 0x00FFFFFF);
                
                int x1 = alphaX + bx * blockWidth;
                int x2 = x1 + blockWidth;
                context.method_25294(x1, alphaY + y, x2, alphaY + y + 1, color);
            }
        }
        
        // Border
        context.method_25294(alphaX - 1, alphaY - 1, alphaX + alphaWidth + 1, alphaY, 0xFF888888);
        context.method_25294(alphaX - 1, alphaY + alphaHeight, alphaX + alphaWidth + 1, alphaY + alphaHeight + 1, 0xFF888888);
        context.method_25294(alphaX - 1, alphaY, alphaX, alphaY + alphaHeight, 0xFF888888);
        context.method_25294(alphaX + alphaWidth, alphaY, alphaX + alphaWidth + 1, alphaY + alphaHeight, 0xFF888888);
    }
    
    /**
     * Places each marker at the current value times its bar length, the inverse of the update
     * methods; for example, saturation 0.5 puts the cross at pickerX + 75, and alpha 1 puts the
     * alpha line on the bar's right edge.
     */
    private void drawCursors(class_332 context) {
        // Picker cursor
        int cx = pickerX + (int)(saturation * pickerSize);
        int cy = pickerY + (int)((1.0f - brightness) * pickerSize);
        
        // Two thin rectangles form a 6-pixel plus sign centred on (cx, cy).
        context.method_25294(cx - 3, cy - 1, cx + 3, cy + 1, 0xFFFFFFFF);
        context.method_25294(cx - 1, cy - 3, cx + 1, cy + 3, 0xFFFFFFFF);
        
        // Hue cursor
        int hy = hueY + (int)(hue * hueHeight);
        context.method_25294(hueX - 2, hy - 1, hueX + hueWidth + 2, hy + 1, 0xFFFFFFFF);
        
        // Alpha cursor
        int ax = alphaX + (int)(alpha * alphaWidth);
        context.method_25294(ax - 1, alphaY - 2, ax + 1, alphaY + alphaHeight + 2, 0xFFFFFFFF);
    }
    
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // comp_4798 and comp_4799 are used as the x and y of the press.
        double mx = click.comp_4798();
        double my = click.comp_4799();
        
        // Regions are tested in order and only the first hit takes the clicked value and starts a
        // drag; bounds are inclusive on both edges.
        if (mx >= pickerX && mx <= pickerX + pickerSize && my >= pickerY && my <= pickerY + pickerSize) {
            updatePicker(mx, my);
            draggingPicker = true;
            return true;
        }
        
        if (mx >= hueX && mx <= hueX + hueWidth && my >= hueY && my <= hueY + hueHeight) {
            updateHue(my);
            draggingHue = true;
            return true;
        }
        
        if (mx >= alphaX && mx <= alphaX + alphaWidth && my >= alphaY && my <= alphaY + alphaHeight) {
            updateAlpha(mx);
            draggingAlpha = true;
            return true;
        }
        
        return super.method_25402(click, doubled);
    }
    
    @Override
    public boolean method_25406(class_11909 click) {
        // Every flag is cleared wherever the release happens, so a drag ends even outside its
        // region.
        draggingPicker = false;
        draggingHue = false;
        draggingAlpha = false;
        return super.method_25406(click);
    }
    
    @Override
    public boolean method_25403(class_11909 click, double mouseX, double mouseY) {
        // Positions come from click rather than the mouseX/mouseY parameters, and updates clamp,
        // so dragging past a region pins the value at 0 or 1.
        if (draggingPicker) {
            updatePicker(click.comp_4798(), click.comp_4799());
        }
        if (draggingHue) {
            updateHue(click.comp_4799());
        }
        if (draggingAlpha) {
            updateAlpha(click.comp_4798());
        }
        // Returns true even when nothing is being dragged.
        return true;
    }
    
    private void updatePicker(double mx, double my) {
        // Both axes map pixels to 0..1 over pickerSize; 30 pixels right of pickerX gives
        // saturation 0.2, and brightness is inverted so the top edge is 1.
        saturation = (float) Math.max(0, Math.min(1.0, (mx - pickerX) / pickerSize));
        brightness = 1.0f - (float) Math.max(0, Math.min(1.0, (my - pickerY) / pickerSize));
    }
    
    private void updateHue(double my) {
        // The top of the bar is hue 0 and the bottom is 1, matching the gradient and the cursor.
        hue = (float) Math.max(0, Math.min(1.0, (my - hueY) / hueHeight));
    }
    
    private void updateAlpha(double mx) {
        alpha = (float) Math.max(0, Math.min(1.0, (mx - alphaX) / alphaWidth));
    }
    
    /**
     * h * 6 picks one of six sectors and f is the position inside it; h 0.5 with s = b = 1 gives i
     * 3 and f 0, so (0, 1, 1), cyan.
     */
    private static float[] hsbToRgb(float h, float s, float b) {
        // Zero saturation gives grey at brightness b whatever the hue.
        if (s == 0.0f) {
            return new float[]{b, b, b};
        }
        
        int i = (int)(h * 6.0f);
        float f = h * 6.0f - i;
        float p = b * (1.0f - s);
        float q = b * (1.0f - f * s);
        float t = b * (1.0f - (1.0f - f) * s);
        
        float r, g, blue;
        // i % 6 folds h = 1.0 (i = 6) back into sector 0, so hue 1 gives the same colour as hue 0.
        switch (i % 6) {
            case 0: r = b; g = t; blue = p; break;
            case 1: r = q; g = b; blue = p; break;
            case 2: r = p; g = b; blue = t; break;
            case 3: r = p; g = q; blue = b; break;
            case 4: r = t; g = p; blue = b; break;
            default: r = b; g = p; blue = q; break;
        }
        
        return new float[]{r, g, blue};
    }
    
    /**
     * Inverse of hsbToRgb: brightness is the largest channel and saturation is the spread divided
     * by it; (1, 0.5, 0) gives max 1, diff 1, h 0.5/6 ≈ 0.083 and s 1.
     */
    private static float[] rgbToHsb(float r, float g, float b) {
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float diff = max - min;
        
        float h = 0.0f;
        if (diff != 0.0f) {
            // When red ties with another channel for the maximum, the red formula is used, then
            // green before blue.
            if (max == r) {
                h = ((g - b) / diff) % 6.0f;
            } else if (max == g) {
                h = ((b - r) / diff) + 2.0f;
            } else {
                h = ((r - g) / diff) + 4.0f;
            }
            h /= 6.0f;
            // Java's % keeps the sign, so colours with red largest and b > g come out negative;
            // (1, 0, 0.5) gives -0.5/6, which wraps to about 0.917.
            if (h < 0) h += 1.0f;
        }
        
        // Greys (diff 0) get hue and saturation 0, and black avoids dividing by zero through this
        // check.
        float s = max == 0.0f ? 0.0f : diff / max;
        
        return new float[]{h, s, max};
    }
}
