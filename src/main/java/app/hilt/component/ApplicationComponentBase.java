package app.hilt.component;

import appcontext.ContextUtils;

import generated.GeneratedComponentMarker;

/**
 * Collects the interfaces that SingletonComponent implements, including ApplicationInjector. It
 * declares no members.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, ContextUtils.ContextOwner, dagger.hilt.android.internal.managers.c_2.a_2, GeneratedComponentMarker {

}
