/*
 * Declares an empty package-private class that holds no members or behavior.
 */
package com.garvifen.phoenix.di.component.market;

class DaggerSearchComponent$1 {}
