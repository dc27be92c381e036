/*
 * Adds nothing to ResultListener; only its onSuccess and onFailure apply.
 */
package com.quariria.key.compat.stone.listener;

public interface CompletionListener extends ResultListener {
}
