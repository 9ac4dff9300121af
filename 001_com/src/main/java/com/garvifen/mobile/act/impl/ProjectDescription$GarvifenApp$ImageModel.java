/*
 * Holds an image source string together with the bridge instance that created it.
 */
package com.garvifen.mobile.act.impl;

class ProjectDescription$GarvifenApp$ImageModel {
    public String src;

    final ProjectDescription$GarvifenApp app;

    ProjectDescription$GarvifenApp$ImageModel(ProjectDescription$GarvifenApp app) {
        this.app = app;
    }
}
