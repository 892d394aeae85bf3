/*
 * Checks the config manager's file round trip in a JUnit temp folder. Save writes the shared
 * static config as simplehitbox.json, and load replaces it with what the file holds, or with a new
 * default config when the file is missing or cannot be parsed. Each test first points the loader's
 * config folder at the temp folder, because the manager resolves its file from there on every
 * call.
 */
package com.calnevia.hitboxes;

import static org.junit.jupiter.api.Assertions.*;

import com.calnevia.hitboxes.config.HitboxConfig;
import com.calnevia.hitboxes.config.HitboxConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void saveThenLoadBringsBackDefaultsAndEntitySettings() {
        // The config sub-folder does not exist yet, so save must create it before it writes.
        FabricLoader.getInstance().configDir = dir.resolve("config");
        HitboxConfigManager.config.defaultRed = 0.25f;
        HitboxConfigManager.config.defaultAnimation = "GLOW";
        HitboxConfig.EntityHitboxSettings zombie = new HitboxConfig.EntityHitboxSettings();
        zombie.green = 0.5f;
        zombie.lineWidth = 3;
        zombie.enabled = false;
        zombie.animation = "RAINBOW";
        zombie.filled = true;
        HitboxConfigManager.config.entitySettings.put("minecraft:zombie", zombie);
        HitboxConfigManager.save();

        // The config is reset first, so the values checked below can only come from the file.
        HitboxConfigManager.config = new HitboxConfig();
        HitboxConfigManager.load();
        assertEquals(0.25f, HitboxConfigManager.config.defaultRed);
        assertEquals("GLOW", HitboxConfigManager.config.defaultAnimation);
        HitboxConfig.EntityHitboxSettings loaded = HitboxConfigManager.config.entitySettings.get("minecraft:zombie");
        assertEquals(0.5f, loaded.green);
        // Red was never set on the zombie, so the loaded value must be the default the test
        // expects, 1.0.
        assertEquals(1.0f, loaded.red);
        assertEquals(3, loaded.lineWidth);
        assertFalse(loaded.enabled);
        assertEquals("RAINBOW", loaded.animation);
        assertTrue(loaded.filled);
    }

    @Test
    void aMissingOrUnparsableFileLeavesTheDefaults() throws Exception {
        FabricLoader.getInstance().configDir = dir;
        HitboxConfigManager.config.defaultRed = 0.25f;
        // This folder holds no file yet, so load builds a new config and the 0.25 is lost.
        HitboxConfigManager.load();
        assertEquals(1.0f, HitboxConfigManager.config.defaultRed);

        // The file stops partway through an object, so parsing fails and load falls back to a new
        // default config.
        Files.writeString(dir.resolve("simplehitbox.json"), "{ \"defaultRed\": ");
        HitboxConfigManager.config.defaultRed = 0.25f;
        HitboxConfigManager.load();
        assertEquals(1.0f, HitboxConfigManager.config.defaultRed);
        assertTrue(HitboxConfigManager.config.entitySettings.isEmpty());
    }
}
