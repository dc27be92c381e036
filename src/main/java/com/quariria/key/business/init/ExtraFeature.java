/*
 * Declares a class whose only member is a public string constant.
 */
package com.quariria.key.business.init;

public class ExtraFeature {

    public static final String TAG = "ExtraFeature";
}
