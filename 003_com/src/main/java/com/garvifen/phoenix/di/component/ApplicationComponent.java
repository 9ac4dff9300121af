/*
 * Declares an interface with no methods, so it exposes no injection targets of its own.
 */
package com.garvifen.phoenix.di.component;

public interface ApplicationComponent {
}
