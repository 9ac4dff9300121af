/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garvifen.phoenix.di.component.trade;

class DaggerStockTradeComponent$1 {
}
