/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.garvifen.phoenix.di.component.trade;

class DaggerOrderComponent$1 {
}
