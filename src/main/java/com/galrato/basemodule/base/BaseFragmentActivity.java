/*
 * Adds fragment switching inside one container whose id the subclass supplies. Fragments are never
 * removed: switching hides the one recorded in currentFragment, adds or shows the next, then
 * records it. Earlier fragments therefore stay in the FragmentManager with their state and can be
 * shown again by reference or by tag. The plain hide helpers leave currentFragment unchanged.
 */
package com.galrato.basemodule.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragmentActivity extends BaseActivity {
    
    public abstract int getContainerId();
    /**
     * Last fragment added or shown through these helpers; null until the first one.
     */
    public Fragment currentFragment;
    
    /**
     * Hide the current fragment and add the given one to the container with a tag
     */
    public void replaceFragmentWithTag(Fragment fragment, String tag) {
        if (fragment != null) {
            if (currentFragment != null) {
                // commit() only schedules the transaction, so the added fragment cannot be found
                // by tag straight after this call.
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(getContainerId(), fragment, tag).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }
    
    /**
     * Hide a specific fragment
     */
    public void hideFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }
    
    /**
     * Show a specific fragment
     */
    public void showFragment(Fragment fragment) {
        // isVisible is true only for a fragment that is added, shown and has a view, so showing
        // the current fragment again does nothing. Example: with A current, showFragment(B) hides
        // A, shows B and records B as current.
        if (fragment != null && !fragment.isVisible()) {
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }
    
    /**
     * Find fragment by tag
     */
    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }
    
    /**
     * Hide fragment by tag
     */
    public void hideFragmentByTag(String tag) {
        Fragment fragment = findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }
    
    /**
     * Show fragment by tag
     */
    public void showFragmentByTag(String tag) {
        // Same logic as showFragment, looked up by the tag given to replaceFragmentWithTag; an
        // unknown tag is ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null && !fragment.isVisible()) {
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }
    
    /**
     * Hide the current fragment and add the given one to the container (without tag)
     */
    public void replaceFragment(Fragment fragment) {
        // Added without a tag, so this fragment can later be reached only through a kept
        // reference, not through the tag helpers.
        if (fragment != null) {
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(getContainerId(), fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
            }
            currentFragment = fragment;
        }
    }
    
}
