/*
 * Global mutable debug and test switches, both off by default.
 */
package com.garvifen.crypto;

public class AppFlags {

    public static boolean debugEnabled = false;

    public static boolean testEnabled = false;

}
