package com.calnevia.hitboxes.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the one config of the mod and stores it as simplehitbox.json in the game's config folder.
 */
public class HitboxConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Replaced as a whole by load(), so code must read this field each time instead of keeping an
     * older instance.
     */
    public static HitboxConfig config = new HitboxConfig();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("simplehitbox.json");
    }

    /**
     * Reads the file; a missing file, or one that does not parse, leaves the defaults.
     */
    public static void load() {
        HitboxConfig loaded = null;
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                loaded = GSON.fromJson(reader, HitboxConfig.class);
            } catch (IOException | JsonParseException e) {
                System.err.println("[simplehitbox] Could not read " + file + ", using defaults: " + e);
            }
        }
        // Gson gives null for an empty file, so that case falls back to the defaults as well.
        config = loaded != null ? loaded : new HitboxConfig();
    }

    public static void save() {
        Path file = file();
        try {
            // Creates the config folder on the first save, so saving works before that folder
            // exists.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            System.err.println("[simplehitbox] Could not save " + file + ": " + e);
        }
    }
}
