// Stand-in for React Native's ViewManager; the app makes none.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
