package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase A/B Testing internal AbtRegistrar (firebase-abt); no registry serves it
 * for this build. a(container) creates the ABT component: there is none, so it answers null.
 */
public final class AbtRegistrar {
    private AbtRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return null;
    }
}
