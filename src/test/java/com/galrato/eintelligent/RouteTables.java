/*
 * Builds ARouter route groups at run time by reading @Route annotations out of compiled class
 * files with ASM. register() first rebinds ARouter to the current application. scan() then walks
 * each directory root under com/galrato, and read() collects path to {class name, group} pairs.
 * Each route is typed by typeOf() from its destination's supertype, and one addRouteGroup call is
 * made per group. Roots that are not directories, such as jars, are not scanned.
 */
package com.galrato.eintelligent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Host set-up for ARouter under Robolectric: the app's route tables would come from
 * arouter-compiler, which cannot type the androidx fragments without Android's Jetifier. This
 * reads the {@code @Route} annotations (class retention) from the compiled app classes, the same
 * input the compiler reads, and registers one route group per group name with
 * {@link ARouter#addRouteGroup}, after ARouter.init has run in the application.
 */
public final class RouteTables {

    static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";

    private RouteTables() {
    }

    /**
     * Registers every @Route class found under com/galrato on the class path; returns path -> class.
     * Robolectric gives each test a new application in the same JVM, while ARouter keeps the first
     * one in its statics and inits once: it is first pointed at the current application.
     */
    public static Map<String, String> register() {
        // This runs before any group is added, so the groups reach the ARouter that was
        // initialised with this test's application.
        bindToCurrentApplication();
        // The map is sorted by path. If two classes declare the same path, the one read last wins.
        Map<String, String[]> routes = new TreeMap<>();
        try {
            Enumeration<URL> roots = RouteTables.class.getClassLoader().getResources("com/galrato");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    scan(new File(url.toURI()), routes);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Map<String, RouteMeta>> groups = new TreeMap<>();
        Map<String, String> registered = new TreeMap<>();
        for (Map.Entry<String, String[]> route : routes.entrySet()) {
            String path = route.getKey();
            // When no group is given, the group is the first path segment: /control/main gives
            // control. The path must hold a second slash, or indexOf gives -1 and substring
            // throws.
            String group = route.getValue()[1].isEmpty() ? path.substring(1, path.indexOf('/', 1)) : route.getValue()[1];
            Class<?> destination;
            try {
                destination = Class.forName(route.getValue()[0]);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            groups.computeIfAbsent(group, g -> new HashMap<>())
                    .put(path, RouteMeta.build(typeOf(destination), destination, path, group, null, -1, Integer.MIN_VALUE));
            registered.put(path, destination.getName());
        }
        for (Map<String, RouteMeta> group : groups.values()) {
            // Each lambda is a route group whose loadInto copies its own group's metas into the
            // map it is handed.
            ARouter.getInstance().addRouteGroup(atlas -> atlas.putAll(group));
        }
        return registered;
    }

    /**
     * Reads _ARouter's static mContext by reflection. When it is not this test's application,
     * clearing hasInit lets ARouter.init run again for the new application. When it already
     * matches, nothing is changed.
     */
    static void bindToCurrentApplication() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != app) {
                java.lang.reflect.Field hasInit = ARouter.class.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
                ARouter.init(app);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The checks run in order and the first match wins: Activity, either Fragment kind, Service,
     * then IProvider. Anything else is UNKNOWN.
     */
    static RouteType typeOf(Class<?> destination) {
        if (android.app.Activity.class.isAssignableFrom(destination)) {
            return RouteType.ACTIVITY;
        } else if (androidx.fragment.app.Fragment.class.isAssignableFrom(destination)
                || android.app.Fragment.class.isAssignableFrom(destination)) {
            return RouteType.FRAGMENT;
        } else if (android.app.Service.class.isAssignableFrom(destination)) {
            return RouteType.SERVICE;
        } else if (IProvider.class.isAssignableFrom(destination)) {
            return RouteType.PROVIDER;
        }
        return RouteType.UNKNOWN;
    }

    /**
     * Recurses depth first. listFiles returns null for a plain file, which is how files are told
     * apart from directories here.
     */
    static void scan(File file, Map<String, String[]> routes) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                scan(child, routes);
            }
        } else if (file.getName().endsWith(".class")) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                read(new ClassReader(in), routes);
            }
        }
    }

    /**
     * Only the class header and annotations are needed, so code, debug and frame data are skipped.
     * ASM reports invisible (class-retention) annotations too, so the visible flag is ignored.
     */
    static void read(ClassReader reader, Map<String, String[]> routes) {
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!ROUTE.equals(descriptor)) {
                    return null;
                }
                // value[1] holds the group and stays empty until a group element is seen. The same
                // array object is what gets stored in routes.
                String[] value = {reader.getClassName().replace('/', '.'), ""};
                return new AnnotationVisitor(Opcodes.ASM9) {
                    String path;

                    @Override
                    public void visit(String name, Object v) {
                        if ("path".equals(name)) {
                            path = (String) v;
                        } else if ("group".equals(name)) {
                            value[1] = (String) v;
                        }
                    }

                    @Override
                    public void visitEnd() {
                        // Called after all elements have been read, so path and group are both
                        // final here.
                        routes.put(path, value);
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
