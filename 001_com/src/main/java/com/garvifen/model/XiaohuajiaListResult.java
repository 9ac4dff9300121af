package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of little-painter paintings.
 */
public class XiaohuajiaListResult implements Serializable {

    public List<Xiaohuajia> results;
}
