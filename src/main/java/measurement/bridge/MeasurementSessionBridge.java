/*
 * Implements MeasurementSessionApi by forwarding each override to the wrapped MeasurementSession
 * with the same arguments and returning its result unchanged. The bridge keeps no state of its own
 * besides that session and adds no checks. Return values, nulls, exceptions and any call-order
 * requirements therefore come from the session.
 */
package measurement.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.core.MeasurementSession;

public final class MeasurementSessionBridge extends MeasurementSessionApi {
    /**
     * This is the bridge's only state, and every method reads it on each call.
     */
    public final MeasurementSession session;

    /**
     * The session is stored without a null check, so a null here fails only on the first forwarded
     * call.
     */
    public MeasurementSessionBridge(MeasurementSession session) {
        this.session = session;
    }

    @Override
    public final void beginExposure(String name) {
        this.session.beginExposure(name);
    }

    @Override
    public final void clearProperty(String origin, String name, Bundle bundle) {
        this.session.clearProperty(origin, name, bundle);
    }

    @Override
    public final List getConditionalProperties(String origin, String name) {
        // The list comes straight from the session and is not copied or wrapped here.
        return this.session.getConditionalProperties(origin, name);
    }

    @Override
    public final Map getProperties(String origin, String name, boolean include) {
        // The include flag is passed through untouched, and the session alone decides what it
        // changes in the returned map.
        return this.session.getProperties(origin, name, include);
    }

    @Override
    public final void setConditionalProperty(Bundle bundle) {
        // Unlike clearProperty and logEvent, this method takes no origin or name; the session
        // receives only the bundle.
        this.session.setConditionalProperty(bundle);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        this.session.logEvent(origin, name, bundle);
    }

    @Override
    public final int getMaxProperties(String name) {
        return this.session.getMaxProperties(name);
    }

    @Override
    public final long generateEventId() {
        return this.session.generateEventId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.session.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.session.getCurrentScreenClass();
    }

    @Override
    public final String getAppId() {
        return this.session.getAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return this.session.getAppInstanceId();
    }

    @Override
    public final void endExposure(String name) {
        // This forwards in the same way as beginExposure, so any pairing of the two calls is
        // enforced only by the session.
        this.session.endExposure(name);
    }
}
