/*
 * Declares a single method, injectMainActivity, for implementing classes to provide.
 */
package app.hilt.component;

public interface Refreshable {

    void injectMainActivity();
}
