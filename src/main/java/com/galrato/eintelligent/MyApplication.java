package com.galrato.eintelligent;

import app.base.AppComponent;

/**
 * All behaviour is inherited from AppComponent.
 */
public class MyApplication extends AppComponent {

}
