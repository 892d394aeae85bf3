// Stand-in for Fabric Loader, which is served by no registry here. It does the loader's part for the
// host example and the tests: reads fabric.mod.json from the classpath, weaves the HEAD injections of
// the mixin configs it names, then creates and calls each main and each client entrypoint.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final List<Injection> heads = new ArrayList<>();

    /** The game directory's config folder; tests point it elsewhere. */
    public Path configDir = Path.of("config");

    private record Injection(String target, String method, Object mixin, Method handler, boolean cancellable) {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return configDir;
    }

    public void launch() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) weave(read(config.getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
    }

    /**
     * What the woven head of a target method does: calls each HEAD handler for it with a
     * CallbackInfo, and tells the method to return when one was cancelled.
     */
    public static boolean injectHead(Object target, String method, Object... args) {
        for (Injection injection : heads) {
            if (!injection.target.equals(target.getClass().getName()) || !injection.method.equals(method)) continue;
            CallbackInfo ci = new CallbackInfo(method, injection.cancellable);
            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
            handlerArgs[args.length] = ci;
            try {
                injection.handler.invoke(injection.mixin, handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (ci.isCancelled()) return true;
        }
        return false;
    }

    private static JsonObject read(String resource) throws Exception {
        try (InputStream in = FabricLoader.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("Missing " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Each entry is taken as a plain class name and built with its no-argument constructor. Fabric
     * Loader also accepts object entries and Class::member references, which fail here.
     */
    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void weave(JsonObject config) throws Exception {
        String pkg = config.get("package").getAsString();
        for (String side : new String[] {"mixins", "client"}) {
            if (!config.has(side)) continue;
            for (JsonElement name : config.getAsJsonArray(side)) {
                Class<?> mixinClass = Class.forName(pkg + "." + name.getAsString());
                Object mixin = mixinClass.getDeclaredConstructor().newInstance();
                for (String target : targets(mixinClass)) {
                    for (Method handler : mixinClass.getDeclaredMethods()) {
                        Inject inject = handler.getAnnotation(Inject.class);
                        // Only @Inject handlers at HEAD are kept. Other injection points and other
                        // mixin annotations are skipped, whereas the Mixin library applies them
                        // too.
                        if (inject == null || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("HEAD"))) continue;
                        handler.setAccessible(true);
                        for (String method : inject.method()) heads.add(new Injection(target, method, mixin, handler, inject.cancellable()));
                    }
                }
            }
        }
    }

    /** @Mixin is kept only in the class file, so it is read there, as the mixin processor does. */
    @SuppressWarnings("unchecked")
    private static List<String> targets(Class<?> mixinClass) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = mixinClass.getClassLoader().getResourceAsStream(mixinClass.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<String> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) continue;
            int value = annotation.values.indexOf("value");
            for (Type type : (List<Type>) annotation.values.get(value + 1)) targets.add(type.getClassName());
        }
        return targets;
    }
}
