package consent;

/**
 * Stand-in for the User Messaging Platform consent SDK's ConsentRequestParameters (not served by
 * any registry; the callers name it SomedayTask). Builder.value is the tag for users under the
 * age of consent.
 */
public final class SomedayTask {
    public final boolean tagForUnderAgeOfConsent;

    public SomedayTask(Builder builder) {
        this.tagForUnderAgeOfConsent = builder.value;
    }

    public static final class Builder {
        public boolean value;
    }
}
