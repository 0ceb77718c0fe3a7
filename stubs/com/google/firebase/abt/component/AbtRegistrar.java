package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase A/B Testing's AbtRegistrar (firebase-abt, not a dependency of this build):
 * a(container) is the registrar's component-factory lambda, private in the real class (no public
 * member to call), that creates the ABT component. There is none here, so it answers null.
 */
public final class AbtRegistrar {
    private AbtRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return null;
    }
}
