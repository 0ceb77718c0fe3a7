/*
 * Declares one operation that takes no arguments and returns nothing.
 */
package app.challenges;

public interface Action {
    void execute();
}
