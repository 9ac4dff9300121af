/*
 * A user flag for enterprise accounts, a list of FengYYCertificate entries and a UserInfo.
 */
package com.garvifen.model;

import java.util.List;

public class FengYYUser {
    public boolean enterprise;
    public List<FengYYCertificate> certificates;
    public UserInfo userInfo;
}
