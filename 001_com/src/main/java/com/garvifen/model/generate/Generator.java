/*
 * Holds a static main entry point whose body is empty, so running it does nothing.
 */
package com.garvifen.model.generate;

public class Generator {

	public static void main(String args[]) throws Exception{
	}
}
