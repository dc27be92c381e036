// Stand-in for the shared decoder state (com.codec.state.DecoderState) of a string-hiding library,
// written from the project's callers: only the state fields they use, no decoding.
package com.codec.state;

public final class DecoderState {
    public static final Object lock = new Object();
    public static int position;
    public static char current;
    public static char previous;
    public static int index;

    private DecoderState() {
    }
}
