/*
 * Stand-in for a Tink interface that CommonUtils implements with no member left; with no member to
 * match, no real Tink class can be named for it.
 */
package app.util;

public interface xt1 {
}
