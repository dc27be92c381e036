// Stand-in for the string-hiding helper com.support.text.CharCipher, written from the project's
// callers. It holds the state fields they use and decodes nothing: its step fails plainly.
package com.support.text;

public final class CharCipher {
    public static final Object lock = new Object();
    public static int position;
    public static int step;

    private CharCipher() {
    }

    public static char[] expand(long key, char[] chars, int seed) {
        throw new UnsupportedOperationException("hidden resource: not available in this build");
    }
}
