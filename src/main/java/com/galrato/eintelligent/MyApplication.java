package com.galrato.eintelligent;

import app.base.BaseApplication;

/**
 * All behaviour is inherited from BaseApplication.
 */
public class MyApplication extends BaseApplication {

}
