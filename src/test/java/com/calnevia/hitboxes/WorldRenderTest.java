/*
 * Sends hitbox render commands through the game's hitbox renderer and checks the line boxes it
 * records. The boxes are expected to carry the config's colours rather than the renderer's plain
 * white. frame builds one command per entity id and returns what the lines layer collected. Each
 * test sets up the shared config before calling frame.
 */
package com.calnevia.hitboxes;

import static org.junit.jupiter.api.Assertions.*;

import com.calnevia.hitboxes.config.HitboxConfig;
import com.calnevia.hitboxes.config.HitboxConfigManager;

import java.util.List;

import net.minecraft.class_10017;
import net.minecraft.class_10932;
import net.minecraft.class_10933;
import net.minecraft.class_11661;
import net.minecraft.class_11686;
import net.minecraft.class_11788;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_4588.Box;
import net.minecraft.class_4597;
import net.minecraft.class_7923;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldRenderTest {
    private HitboxConfig config;

    @BeforeEach
    void start() throws Exception {
        Game.start();
        // Every test gets a fresh config, so settings left by other tests on the one shared Game
        // client do not leak in.
        config = HitboxConfigManager.config = new HitboxConfig();
    }

    /** One hitbox command per type at (10, 64, 0), offset 0.5 in x, through the game's hitbox renderer. */
    private static List<Box> frame(String... ids) {
        class_11788 queue = new class_11788();
        for (String id : ids) {
            class_10017 state = new class_10017();
            // The whole registry is scanned for the type whose id matches; an unknown id leaves
            // the type null.
            for (class_1299<?> type : class_7923.field_41177) {
                if (class_7923.field_41177.method_10221(type).toString().equals(id)) state.field_58171 = type;
            }
            // The box is 0.6 wide and 1.8 tall, offset 0.5 in x; with the translation to x 10, its
            // minimum x is 10 - 0.3 + 0.5 = 10.2 before any growth.
            class_10932 hitbox = new class_10932(-0.3, 0, -0.3, 0.3, 1.8, 0.3, 0.5f, 0, 0);
            queue.submit(new class_11661.class_11667(new Matrix4f().translation(10, 64, 0), state, new class_10933(List.of(hitbox))));
        }
        class_4597.class_4598 immediate = new class_4597.class_4598();
        new class_11686().method_73009(queue, immediate);
        return immediate.method_73477(class_1921.method_23594()).boxes;
    }

    private HitboxConfig.EntityHitboxSettings settings(String id) {
        return config.entitySettings.computeIfAbsent(id, k -> new HitboxConfig.EntityHitboxSettings());
    }

    @Test
    void eachTypeIsDrawnWithItsOwnSettingsOrTheDefaults() {
        config.defaultRed = 0.2f;
        config.defaultGreen = 0.4f;
        config.defaultBlue = 0.6f;
        settings("minecraft:zombie").blue = 0;
        settings("minecraft:pig").enabled = false;

        List<Box> boxes = frame("minecraft:zombie", "minecraft:pig", "minecraft:cow");
        assertEquals(2, boxes.size());
        assertArrayEquals(new float[] {1, 1, 0, 1}, rgba(boxes.get(0)));
        assertArrayEquals(new float[] {0.2f, 0.4f, 0.6f, 1}, rgba(boxes.get(1)));
        // The pig is disabled, so this box is the cow's. 10.2 - 0.01 = 10.19, and y runs from
        // 63.99 to 65.81, so a single pass is grown by 0.01 on each side.
        assertEquals(10.19f, boxes.get(1).min().x, 1e-4);
        assertEquals(63.99f, boxes.get(1).min().y, 1e-4);
        assertEquals(65.81f, boxes.get(1).max().y, 1e-4);
    }

    @Test
    void lineWidthAddsPassesAndFillAddsSlices() {
        HitboxConfig.EntityHitboxSettings zombie = settings("minecraft:zombie");
        zombie.lineWidth = 3;
        zombie.filled = true;
        zombie.fillAlpha = 0.3f;

        List<Box> boxes = frame("minecraft:zombie");
        // Line width 3 gives three outline passes, and the fill adds nine flat slices, s = 0 to 8.
        assertEquals(3 + 9, boxes.size());
        float[] grown = {0.01f, 0.016f, 0.022f};
        for (int p = 0; p < 3; p++) {
            assertEquals(10.2f - grown[p], boxes.get(p).min().x, 1e-4);
            assertEquals(1, boxes.get(p).alpha());
        }
        for (int s = 0; s <= 8; s++) {
            Box slice = boxes.get(3 + s);
            // Slice s sits at 64 + 1.8 * s / 8, so slice 4 is at 64.9, and it is drawn at the fill
            // alpha.
            assertEquals(64 + 1.8f * s / 8, slice.min().y, 1e-4);
            assertEquals(slice.min().y, slice.max().y);
            assertEquals(0.3f, slice.alpha());
        }
    }

    @Test
    void animationsChangeColourOrAlpha() {
        for (String id : new String[] {"minecraft:zombie", "minecraft:pig", "minecraft:cow"}) {
            settings(id).red = 0.5f;
            settings(id).green = 0.25f;
        }
        settings("minecraft:zombie").animation = "PULSE";
        settings("minecraft:pig").animation = "RAINBOW";
        settings("minecraft:cow").animation = "GLOW";

        List<Box> boxes = frame("minecraft:zombie", "minecraft:pig", "minecraft:cow");
        float[] pulse = rgba(boxes.get(0));
        assertArrayEquals(new float[] {0.5f, 0.25f, 1}, new float[] {pulse[0], pulse[1], pulse[2]});
        // Pulse keeps the colour and changes only alpha, so only alpha's range is checked.
        assertTrue(pulse[3] >= 0.1f && pulse[3] <= 1, "pulse alpha " + pulse[3]);
        float[] rainbow = rgba(boxes.get(1));
        // Rainbow swaps in a fully saturated colour: one channel at 1 and one at 0.
        assertEquals(1, Math.max(rainbow[0], Math.max(rainbow[1], rainbow[2])), 1e-6);
        assertEquals(0, Math.min(rainbow[0], Math.min(rainbow[1], rainbow[2])), 1e-6);
        float[] glow = rgba(boxes.get(2));
        // Glow scales red, green and blue by one factor, while alpha stays 1. Blue was 1, so the
        // drawn blue equals that factor.
        float scale = glow[2];
        assertTrue(scale >= 0.2f - 1e-6 && scale <= 1, "glow " + scale);
        assertArrayEquals(new float[] {0.5f * scale, 0.25f * scale, 1}, new float[] {glow[0], glow[1], glow[3]}, 1e-6f);
    }

    private static float[] rgba(Box box) {
        return new float[] {box.red(), box.green(), box.blue(), box.alpha()};
    }
}
