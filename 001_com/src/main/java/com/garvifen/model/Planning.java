/*
 * Holds one image uri string that every new instance starts with, until a caller reassigns it.
 */
package com.garvifen.model;

public class Planning {

    public String uri = "http://cdn.example/bd315c6034a85edfe8a4fd734b540923dd5475b1.jpg";

}
