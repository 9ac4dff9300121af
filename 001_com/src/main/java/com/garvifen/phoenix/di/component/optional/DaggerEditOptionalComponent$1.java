/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garvifen.phoenix.di.component.optional;

class DaggerEditOptionalComponent$1 {}
