// Plain stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl.GlideEngine), written from
// the project's callers: the thumbnail loader handed to the picker, which loads nothing here.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
