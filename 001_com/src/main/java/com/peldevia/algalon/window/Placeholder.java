package com.peldevia.algalon.window;

/**
 * Empty class with no fields or methods.
 */
public class Placeholder {
}
