// Stand-in for the Mixin transformer that Fabric Loader runs: where Mixin would merge an @Inject handler into its target, the target's stand-in calls inject(), which runs the mod's handler as written.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MixinHost {
    private record Handler(Class<?> mixin, List<Class<?>> targets, List<String> methods, String at, Method handler) {}

    private static final List<Handler> HANDLERS = new ArrayList<>();
    private static final List<Object> STAND_INS = new ArrayList<>();

    private MixinHost() {}

    /** Reads a mixin config from the classpath and registers the @Inject handlers of its common and client mixins. */
    public static void addConfig(String resource) throws IOException {
        ClassLoader loader = MixinHost.class.getClassLoader();
        JsonObject config;
        try (Reader r = new InputStreamReader(loader.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(r).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        for (String side : List.of("mixins", "client")) {
            if (!config.has(side)) continue;
            for (JsonElement name : config.getAsJsonArray(side)) {
                try {
                    addMixin(Class.forName(pkg + "." + name.getAsString(), false, loader));
                } catch (ClassNotFoundException e) {
                    throw new IOException("Mixin class not found: " + name, e);
                }
            }
        }
    }

    private static void addMixin(Class<?> mixin) throws IOException, ClassNotFoundException {
        // @Mixin is kept in the class file only, so it is read as Mixin reads it
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<Class<?>> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if (!annotation.values.get(i).equals("value")) continue;
                for (Object target : (List<?>) annotation.values.get(i + 1)) {
                    targets.add(Class.forName(((Type) target).getClassName(), false, mixin.getClassLoader()));
                }
            }
        }
        for (Method method : mixin.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null) continue;
            method.setAccessible(true);
            // Only the injection point's value is matched, whereas Mixin also honours target,
            // ordinal and shift.
            for (At at : inject.at()) {
                HANDLERS.add(new Handler(mixin, targets, List.of(inject.method()), at.value(), method));
            }
        }
    }

    /**
     * Host: an instance of a subclass of a mixin class, standing for the merged target whose
     * handlers run on it when the target itself is not an instance of the mixin.
     */
    public static void standIn(Object merged) {
        STAND_INS.add(merged);
    }

    /** Runs the handlers injected at the given point of the target's method. */
    public static void inject(Object target, String method, String at, Object... args) {
        for (Handler h : HANDLERS) {
            if (!h.methods().contains(method) || !h.at().equals(at)) continue;
            boolean merged = h.mixin().isInstance(target);
            if (!merged && h.targets().stream().noneMatch(t -> t.isInstance(target))) continue;
            Object receiver = merged ? target : STAND_INS.stream().filter(h.mixin()::isInstance).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No stand-in for mixin " + h.mixin().getName()));
            Object[] full = Arrays.copyOf(args, args.length + 1);
            // Never cancellable here, so cancel() in a handler throws, unlike Mixin, which honours
            // cancellable = true.
            full[args.length] = new CallbackInfo(method, false);
            try {
                h.handler().invoke(receiver, full);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException re) throw re;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
