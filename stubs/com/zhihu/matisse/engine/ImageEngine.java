// Plain stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine.ImageEngine), written from the
// project's callers: only the type the picker is given. Matisse is not served by Maven Central.
package com.zhihu.matisse.engine;

/**
 * Matisse's interface declares image-loading methods; this one none.
 */
public interface ImageEngine {
}
