/*
 * Declares a single no-argument injection callback, inject2.
 */
package app.challenges;

public interface ComponentInjector {
    void inject2();
}
