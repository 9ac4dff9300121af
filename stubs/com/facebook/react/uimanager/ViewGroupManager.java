// Stand-in for React Native's com.facebook.react.uimanager.ViewGroupManager: a ViewManager of views with children.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T> {
}
