// The start: a short host example that does the game's part and no more (Minecraft is served by no
// registry here). It makes the client with a world and a 480x270 window, runs the loader stand-in,
// then reads one command a line from standard input and prints what it did:
//   key CODE | tick | click X Y | drag X Y | release X Y | scroll X Y AMOUNT | type TEXT | close
//   shot FILE (the screen as a PNG) | frame ID... (one hitbox command per entity type, printing each box drawn)
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10017;
import net.minecraft.class_10932;
import net.minecraft.class_10933;
import net.minecraft.class_11661;
import net.minecraft.class_11686;
import net.minecraft.class_11788;
import net.minecraft.class_11909;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import org.joml.Matrix4f;

/**
 * Unlike the game's launch entry point, which parses its launch options and runs the game loop,
 * main ignores its arguments and moves the client forward only through commands read one per line
 * from standard input.
 */
public class Main {
    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310(new class_638(), 480, 270);
        FabricLoader.getInstance().launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                System.out.println("> " + line + "\n" + run(client, line.trim().split(" "), line.trim()));
            } catch (Exception e) {
                System.out.println("> " + line + "\nfailed: " + e);
            }
        }
    }

    private static String run(class_310 client, String[] words, String line) throws Exception {
        class_437 screen = client.screen;
        String result;
        switch (words[0]) {
            case "key" -> {
                int code = Integer.parseInt(words[1]);
                if (screen != null) screen.keyPressed(code);
                else class_304.press(code);
                result = "pressed " + code;
            }
            case "tick" -> {
                client.tick();
                result = "ticked";
            }
            case "click", "drag", "release", "scroll" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                class_11909 click = new class_11909(mouseX, mouseY);
                boolean handled = screen != null && switch (words[0]) {
                    case "click" -> screen.method_25402(click, false);
                    case "drag" -> screen.method_25403(click, 0, 0);
                    case "release" -> screen.method_25406(click);
                    default -> screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
                };
                result = words[0] + (handled ? " handled" : " not handled");
            }
            case "type" -> {
                if (screen != null) screen.type(line.substring(5));
                result = "typed";
            }
            case "close" -> {
                client.method_1507(null);
                result = "closed";
            }
            case "shot" -> {
                // A shot paints only the open screen over black, while the game would draw the
                // world beneath it.
                class_332 context = new class_332(client.width, client.height);
                if (screen != null) screen.method_25394(context, mouseX, mouseY, 1.0f);
                ImageIO.write(context.image, "png", new File(words[1]));
                result = "wrote " + words[1];
            }
            case "frame" -> result = frame(words);
            default -> result = "unknown command: " + words[0];
        }
        return result + "\nscreen: " + (client.screen == null ? "none" : client.screen.getClass().getSimpleName());
    }

    /** Queues one hitbox command per named type, 2 blocks apart along x, and renders the frame. */
    private static String frame(String[] words) {
        StringBuilder out = new StringBuilder();
        class_11788 queue = new class_11788();
        for (int i = 1; i < words.length; i++) {
            class_1299<?> type = null;
            for (class_1299<?> candidate : class_7923.field_41177) {
                if (class_7923.field_41177.method_10221(candidate).toString().equals(words[i])) type = candidate;
            }
            if (type == null) {
                out.append("unknown entity: ").append(words[i]).append('\n');
                continue;
            }
            class_10017 state = new class_10017();
            state.field_58171 = type;
            state.field_53330 = type.height;
            class_10932 hitbox = new class_10932(-type.width / 2, 0, -type.width / 2, type.width / 2, type.height, type.width / 2, 0, 0, 0);
            queue.submit(new class_11661.class_11667(new Matrix4f().translation(2 * (i - 1), 0, 0), state, new class_10933(java.util.List.of(hitbox))));
            out.append(words[i]).append(" at x=").append(2 * (i - 1)).append('\n');
        }
        class_4597.class_4598 immediate = new class_4597.class_4598();
        new class_11686().method_73009(queue, immediate);
        for (class_4588.Box box : immediate.method_73477(class_1921.method_23594()).boxes) {
            out.append(String.format("box (%.3f, %.3f, %.3f)-(%.3f, %.3f, %.3f) rgba(%.2f, %.2f, %.2f, %.2f)%n",
                    box.min().x, box.min().y, box.min().z, box.max().x, box.max().y, box.max().z,
                    box.red(), box.green(), box.blue(), box.alpha()));
        }
        return out.append("frame drawn").toString();
    }
}
