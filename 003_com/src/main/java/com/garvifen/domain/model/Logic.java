/*
 * Holds a single private string field that has no accessors.
 */
package com.garvifen.domain.model;

public class Logic {
    private String logic;
}
