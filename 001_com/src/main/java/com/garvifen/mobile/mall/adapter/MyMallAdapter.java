/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.garvifen.mobile.mall.adapter;

public class MyMallAdapter {
}
