// Stand-in for the shared decoder state (com.strings.decoder.DecoderState) of a string-hiding
// library, written from the project's callers. It holds the state fields they read and write and
// decodes nothing: its steps fail plainly.
package com.strings.decoder;

public final class DecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int left;
    public static int right;

    private DecoderState() {
    }

    public static void reverseKey(int[] key) {
        throw new UnsupportedOperationException("hidden resource: not available in this build");
    }

    public static int feistel(int value) {
        throw new UnsupportedOperationException("hidden resource: not available in this build");
    }
}
