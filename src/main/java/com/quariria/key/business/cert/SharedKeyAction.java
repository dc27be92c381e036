/*
 * Names the two actions on a shared key: freezing and unfreezing it.
 */
package com.quariria.key.business.cert;

/**
 * @hide
 */
public enum SharedKeyAction {
    FREEZE_SHARED_KEY,
    UNFREEZE_SHARED_KEY
}
