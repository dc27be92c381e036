/*
 * A process-wide Multiton of MultiConnect objects whose single instance sits in a lazily loaded
 * holder class. generate returns a new MultiConnect on each call.
 */
package com.quariria.key.multi;

import com.quariria.key.multiton.Multiton;

public class MultiConnectManger extends Multiton<MultiConnect> {

    public static class Holder {
        public static MultiConnectManger holder = new MultiConnectManger();
    }

    public static MultiConnectManger getInstance() {
        return Holder.holder;
    }

    @Override
    public MultiConnect generate() {
        return new MultiConnect();
    }
}
