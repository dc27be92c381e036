/*
 * Each subclass handles the activity results a web page receives.
 */
package app.web;

import android.content.Intent;

/**
 * 网页页面的 onActivityResult 交给子类处理
 */
public abstract class BaseResultHandler {

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);
}
