// Stand-in for the block-decoder state com.cipher.block.FeistelState of a string-hiding library,
// written from the project's callers. It holds the state fields they use and decodes nothing: its
// steps fail plainly.
package com.cipher.block;

public final class FeistelState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private FeistelState() {
    }

    public static void rotateKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden resource: not available in this build");
    }

    public static int round(int value) {
        throw new UnsupportedOperationException("hidden resource: not available in this build");
    }
}
