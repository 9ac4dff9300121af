/*
 * Declares an empty package-private class in this package, with no state or behavior.
 */
package com.garvifen.phoenix.di.component.market;

class DaggerCompanyInfoComponent$1 {}
