/*
 * Prints a substring check: for "123456789", indices 4 to 8 give "5678".
 */
package com.garvifen.mobile.act.impl;

public class Test {

    public static void main(String args[]) {
        String s = "123456789";
        String substr = s.substring(s.length() - 5, s.length() - 1);
        System.out.print("substr: " + substr);
    }
}
