/*
 * Stand-in for the type of sr1.a (see sr1); no class of the served Tink can be named for it.
 */
package app.util;

public class tt1 {
}
