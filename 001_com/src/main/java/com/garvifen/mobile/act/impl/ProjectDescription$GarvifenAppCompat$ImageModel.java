/*
 * Holds an image source string along with the static-bridge instance passed in at construction.
 */
package com.garvifen.mobile.act.impl;

class ProjectDescription$GarvifenAppCompat$ImageModel {
    public String src;

    final ProjectDescription$GarvifenAppCompat compat;

    ProjectDescription$GarvifenAppCompat$ImageModel(ProjectDescription$GarvifenAppCompat compat) {
        this.compat = compat;
    }
}
