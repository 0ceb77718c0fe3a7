package g7;

/**
 * Stand-in for the User Messaging Platform consent SDK's ConsentRequestParameters (obfuscated
 * g7.d_2); no registry serves it. Builder field a = tag for users under the age of consent.
 */
public final class d_2 {
    public final boolean a;

    public d_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}
