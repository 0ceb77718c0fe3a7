/*
 * Single no-argument inject hook that HiltFragmentBase casts its component to.
 */
package app.challenges;

public interface FragmentInjector {
    void inject();
}
