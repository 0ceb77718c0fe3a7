/*
 * Stand-in for play-services-ads internal JSON converter; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package com.google.android.gms.ads.internal.util;

import org.json.JSONException;
import org.json.JSONObject;

public interface zzbb {
    JSONObject a(Object obj) throws JSONException;
}
