/*
 * Shadows DexFile under Robolectric so that opening any dex file reads nothing from disk, and its
 * entries are the dotted names of the classes that sit directly under the routes package on the
 * test class path. entries() calls routeClassNames(), which visits every class path root holding
 * that package, whether a jar or a directory. Each candidate path goes through add(), which keeps
 * only top-level .class files and turns them into class names.
 */
package com.galrato.eintelligent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * Host set-up for ARouter under Robolectric: there is no APK dex file to scan, so ARouter's own
 * route discovery (ClassUtils reads DexFile entries of the source dir) is given the class names
 * that the class path holds under com.alibaba.android.arouter.routes (the route tables shipped in
 * arouter-api). ARouter's init then loads them as on a device, including its interceptor service.
 */
@Implements(DexFile.class)
public class RouteDexFile extends ShadowDexFile {

    /**
     * This is a slash-separated resource path with no trailing slash; it serves both as the
     * getResources name and as the prefix that add() checks, with a slash appended.
     */
    static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Each call scans the class path afresh. The LinkedHashSet keeps the order in which the
        // roots were found and lists a class found under two roots only once.
        return Collections.enumeration(routeClassNames());
    }

    @Implementation
    protected void close() {
    }

    static Set<String> routeClassNames() {
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> roots = RouteDexFile.class.getClassLoader().getResources(ROUTES);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            add(names, entry.getName());
                        }
                    }
                } else {
                    // The directory's file names are rebuilt onto ROUTES, so add() sees the same
                    // path shape that a jar entry has. Subdirectories fail add()'s .class check.
                    File[] files = new File(url.toURI()).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            add(names, ROUTES + "/" + file.getName());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    static void add(Set<String> names, String path) {
        // For example, com/alibaba/android/arouter/routes/X.class becomes
        // com.alibaba.android.arouter.routes.X. A path with another slash after the prefix, such
        // as a class in a nested package, is skipped.
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class") && path.indexOf('/', ROUTES.length() + 1) < 0) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
