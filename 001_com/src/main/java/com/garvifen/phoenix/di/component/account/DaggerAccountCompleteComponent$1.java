/*
 * Empty package-private class declaring no fields, constructors or methods.
 */
package com.garvifen.phoenix.di.component.account;

class DaggerAccountCompleteComponent$1 {}
