/*
 * Carries a loan header's description text and a boolean icon flag, with plain getters and
 * setters.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

/**
 * 信用标
 */
public class DMLoanHeader extends DataModel {
    private String des;

    private boolean icon;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isIcon() {
        return icon;
    }

    public void setIcon(boolean icon) {
        this.icon = icon;
    }
}
