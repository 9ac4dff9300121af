package com.garvifen.model;

import java.io.Serializable;

/**
 * Reply of the request for one little-painter painting.
 */
public class XiaohuajiaResult implements Serializable {

    private boolean success;
    private Xiaohuajia data;

    public Xiaohuajia getData() {
        return data;
    }
}
