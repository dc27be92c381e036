/*
 * Holds a list of serial number strings, which the constructor starts empty. The chained setter
 * swaps in the given list reference rather than adding to the existing list.
 */
package com.quariria.key.components.implementation.http.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SerialNumbersBean implements Serializable {
    public ArrayList<String> snList;

    public SerialNumbersBean(){
        snList = new ArrayList<>();
    }

    public SerialNumbersBean setSerialNumbers(ArrayList<String> snList) {
        this.snList = snList;
        return this;
    }
}
