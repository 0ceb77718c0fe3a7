package app.hilt.component;

import components.ComponentLifecycle;

import generated.GeneratedComponentMarker;

/**
 * Collects the interfaces that ActivityRetainedComponent implements. It adds no members.
 */
public abstract class ActivityRetainedComponentBase implements ComponentLifecycle, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponentMarker {

}
