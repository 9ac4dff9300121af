/*
 * Pairs a Corporation with its CorporationInfo details; either part may be null.
 */
package com.garvifen.model;

import java.io.Serializable;

public class CorporationExt implements Serializable {

    private static final long serialVersionUID = -4165598208062084892L;
    public Corporation corp;
    public CorporationInfo info;

}
