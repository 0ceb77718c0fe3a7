package dispatch;

import consent.FormError;

import logging.Logger2;

/**
 * Consent-info failure callback. Kind 6, the affirmation viewer: the error is only logged (the
 * request is made again on the next opening).
 */
public final class DispatchCallback implements g7.c_2.b_2 {
    public final Object target;
    public final int kind;

    public DispatchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void b(FormError error) {
        Logger2.log("consent info update failed: %s", error != null ? error.getMessage() : "");
    }
}
