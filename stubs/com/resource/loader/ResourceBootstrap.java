// Stand-in for the resource loader (com.resource.loader.ResourceBootstrap) that the key SDK calls to
// look up hidden classes, written from the project's callers. It decodes nothing: every lookup fails
// plainly, and the callers' catch blocks pass the failure on.
package com.resource.loader;

public final class ResourceBootstrap {
    private ResourceBootstrap() {
    }

    private static UnsupportedOperationException unavailable() {
        return new UnsupportedOperationException("hidden resource: not available in this build");
    }

    public static Object load(int length, int offset, char key) {
        throw unavailable();
    }

    public static Object resolve(int length, int offset, char key) {
        throw unavailable();
    }

    public static Object resolveClass(int length, int offset, char key) {
        throw unavailable();
    }

    public static Object loadClass(int length, int offset, char key) {
        throw unavailable();
    }

    public static Object decodeChar(int length, int offset, char key) {
        throw unavailable();
    }
}
