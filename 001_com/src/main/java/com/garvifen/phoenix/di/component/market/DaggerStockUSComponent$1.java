/*
 * Declares an empty package-private class that has no fields, methods or behavior.
 */
package com.garvifen.phoenix.di.component.market;

class DaggerStockUSComponent$1 {
}
