package com.garvifen.mobile.discover.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * The discover page as the server sends it: its components and the hash that tells whether the
 * page changed since it was last seen.
 */
public class DMFound extends DataModel {

    private List<ComponentsBeanX> components;
    private String hash;

    public List<ComponentsBeanX> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsBeanX> components) {
        this.components = components;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
