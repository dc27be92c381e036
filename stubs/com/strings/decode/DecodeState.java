// Stand-in for the shared decoder state (com.strings.decode.DecodeState) of a string-hiding
// library, written from the project's callers: only the state fields they use, no decoding.
package com.strings.decode;

public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int key;
    public static int seed;

    private DecodeState() {
    }
}
