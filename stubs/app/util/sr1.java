/*
 * Stand-in for the Tink holder whose static field CommonUtils' AES-GCM key parser reads once before
 * the type-URL check (the value is never used); no member of the served Tink can be named for it.
 */
package app.util;

public class sr1 {
    public static final tt1 a = new tt1();
}
