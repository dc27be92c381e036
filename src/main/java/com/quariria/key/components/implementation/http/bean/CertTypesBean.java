/*
 * Wraps a list of integer certificate type numbers. The constructor starts the list empty, and the
 * chained setter replaces the list reference with whatever it is given.
 */
package com.quariria.key.components.implementation.http.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CertTypesBean implements Serializable {
    public ArrayList<Integer> certTypes;

    public CertTypesBean(){
        this.certTypes = new ArrayList<>();
    }

    public CertTypesBean setCertTypes(ArrayList<Integer> certTypes) {
        this.certTypes = certTypes;
        return this;
    }

    public ArrayList<Integer> getCertTypes() {
        return certTypes;
    }
}
