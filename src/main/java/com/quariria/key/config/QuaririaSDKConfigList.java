/*
 * Eagerly created, shared holder for the feature-item list. initConfigFeatureList replaces the
 * held reference with the caller's own list, so later changes the caller makes to that list are
 * visible here.
 */
package com.quariria.key.config;

import com.quariria.key.config.bean.ConfigFeatureItem;

import java.util.ArrayList;

public class QuaririaSDKConfigList {

    public static QuaririaSDKConfigList instance = new QuaririaSDKConfigList();

    public ArrayList<ConfigFeatureItem> allConfigFeatureList;

    public QuaririaSDKConfigList() {
        allConfigFeatureList = new ArrayList<>();
    }

    private ArrayList<ConfigFeatureItem> getAllConfigFeatureList() {
        return allConfigFeatureList;
    }

    public static QuaririaSDKConfigList getInstance() {
        return instance;
    }


    public void updateConfig() {

    }

    public void initConfigFeatureList(ArrayList<ConfigFeatureItem> arrayList) {
        allConfigFeatureList = arrayList;
    }

}
