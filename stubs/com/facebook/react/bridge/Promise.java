// Stand-in for React Native's Promise, which the JavaScript side hands to a native method.
package com.facebook.react.bridge;

public interface Promise {

    /**
     * Only resolve exists here. React Native's Promise also has reject.
     */
    void resolve(Object value);
}
