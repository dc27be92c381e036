/*
 * Picks the message tag byte for a protocol from its ProtocolBinding annotation data. It does this
 * by matching the GATT version against each tag's code.
 */
package com.quariria.key.ble.receive.code;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;

/**
 * Resolves the message code a protocol class is bound to for a GATT version.
 */
public final class CodeResolver {

    /**
     * The tag whose code equals the GATT version; without one, the binding's first tag.
     */
    public static byte resolveCode(ProtocolBinding binding, int gattVersion) {
        ProtocolTag[] tags = binding.tags();
        // Example: with tags whose codes are 1 and 2, gattVersion 2 returns the second tag's byte,
        // gattVersion 5 returns the first tag's byte, and an empty tags array returns 0.
        for (ProtocolTag tag : tags) {
            if (tag.code() == gattVersion) {
                return tag.tag();
            }
        }
        return tags.length > 0 ? tags[0].tag() : 0;
    }
}
