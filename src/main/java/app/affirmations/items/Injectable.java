/*
 * The injection hook: HiltBaseFragment casts its generated component to this and calls inject3
 * once, on first attach.
 */
package app.affirmations.items;

public abstract interface Injectable
{
    void inject3();
}
