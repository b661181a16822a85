// Stand-in for React Native's NativeModule: the JavaScript side reaches a module by its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
