// Stand-in for React Native's DefaultNewArchitectureEntryPoint.
package com.facebook.react.defaults;

public class DefaultNewArchitectureEntryPoint {

    /** Whether Fabric is on: there is no Fabric renderer here. */
    public static boolean a() {
        return false;
    }
}
