package com.quariria.ares.e;

import android.app.Activity;
import android.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Method or field reflect tool.
 */
public class ReflectUtils {

    /**
     * Gets object's class's simple name.
     *
     * @return simple name.
     */
    public static String getSimpleClassName(Object object) {
        return object == null ? null : object.getClass().getSimpleName();
    }

    /**
     * Find field which contains specific name. It finds field in the super's super.
     */
    public static Field findField(Class clazz, String fieldName) {
        // Walks up the superclasses, so private fields declared in ancestors are found; the field
        // closest to the subclass wins.
        while (null != clazz) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Find method which contains specific of name and parameters.
     */
    public static Method findMethod(Class clazz, String methodName, Class... parameterTypes) {
        // Same walk as findField; only exact parameter types match, and null parameterTypes means
        // the no-argument method.
        while (null != clazz) {
            try {
                return parameterTypes == null ? clazz.getDeclaredMethod(methodName) : clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Checks whether the object is an activity.
     */
    public static boolean isActivity(Object activity) {

      // Matches only android.app.Activity subclasses.
      return activity != null && activity instanceof Activity;
    }

    /**
     * Checks whether the object is a fragment.
     */
    public static boolean isFragment(Object fragment) {

        // Only the framework android.app.Fragment is matched, not support or AndroidX fragments.
        return fragment != null && fragment instanceof Fragment;
    }

    /**
     * Always false, so no object is excluded.
     */
    public static boolean isExcluded(Object object) {
        return false;
    }
}
