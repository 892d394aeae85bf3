package com.calnevia.hitboxes;

import com.calnevia.hitboxes.config.HitboxConfigManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_638;

/**
 * Runs the mod as the host example does: a client with a world and a 480x270 window, the loader,
 * then a player's input. The config folder is a temporary one.
 */
final class Game {
    static class_310 client;

    static class_310 start() throws Exception {
        // Every test calls this. The client and the loader are made once, because launch adds its
        // injections to a static list and a second launch would run each handler twice.
        if (client == null) {
            FabricLoader.getInstance().configDir = Files.createTempDirectory("simplehitbox");
            client = new class_310(new class_638(), 480, 270);
            FabricLoader.getInstance().launch();
        }
        return client;
    }

    /** Presses H and lets a tick pass. */
    static void open() {
        // 72 is the key code of H, which the mod registers.
        class_304.press(72);
        // The screen opens in the end-of-tick listener, so a tick has to pass.
        client.tick();
    }

    static void click(double x, double y) {
        client.screen.method_25402(new class_11909(x, y), false);
    }

    static void drag(double x1, double y1, double x2, double y2) {
        click(x1, y1);
        client.screen.method_25403(new class_11909(x2, y2), x2 - x1, y2 - y1);
        client.screen.method_25406(new class_11909(x2, y2));
    }

    static void clickRow(int row) {
        // Rows are 20 pixels high starting at y 55, and the click lands mid-row: row 0 is clicked
        // at y 65 and row 9 at y 245.
        click(20, 55 + row * 20 + 10);
    }

    static void scroll(double amount) {
        client.screen.method_25401(20, 100, 0, amount);
    }

    static class_339 widget(String label) {
        // Labels are matched by prefix, so "Hitbox" finds "Hitbox: ON". Of two labels that share a
        // prefix, the earlier widget wins.
        return client.screen.children.stream()
                .filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    static void press(String label) {
        class_339 widget = widget(label);
        // Clicks the widget's centre, so the click cannot miss on an edge.
        click(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0);
    }

    /** The type the settings screen edits, as Save shows it: its id, or null for the defaults. */
    static String selected() {
        // Clearing first makes the single entry that Save writes the selected type. This wipes
        // every per-type setting, so call it only where those do not matter.
        HitboxConfigManager.config.entitySettings.clear();
        press("Save");
        return HitboxConfigManager.config.entitySettings.keySet().stream().findFirst().orElse(null);
    }

    static JsonObject savedConfig() throws Exception {
        return JsonParser.parseString(Files.readString(
                FabricLoader.getInstance().getConfigDir().resolve("simplehitbox.json"))).getAsJsonObject();
    }

    static BufferedImage shot() {
        // A fresh image the size of the window, so each shot holds one frame only.
        class_332 context = new class_332(client.width, client.height);
        client.screen.method_25394(context, 0, 0, 1.0f);
        return context.image;
    }
}
