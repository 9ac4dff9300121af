package com.garvifen.framework.lib.util;

/**
 * A call that does nothing (PluginApp.onCreate makes it after initialising AppContext).
 */
public final class Noop {

    private Noop() {
    }

    public static void doNothing() {
    }
}
