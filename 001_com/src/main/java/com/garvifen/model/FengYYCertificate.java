/*
 * Holds one certificate key together with its sort number string.
 */
package com.garvifen.model;

public class FengYYCertificate {
    public String certificateKey;
    public String sortNumber;
}
