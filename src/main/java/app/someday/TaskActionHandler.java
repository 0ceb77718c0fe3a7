/*
 * Callback that runs an action against a given SomedayTasksFragment instance.
 */
package app.someday;

public interface TaskActionHandler {

    void handle(SomedayTasksFragment fragment);
}
