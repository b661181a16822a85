// Stand-in for the list that React Native's autolinking generates from the JavaScript side's npm
// dependencies; none is linked here.
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public List<ReactPackage> getPackages() {
        // Always empty, unlike React Native's generated list of linked packages.
        return new ArrayList<>();
    }
}
