/*
 * Stand-in for play-services-ads internal JSON converter; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface JsonConverter {
    Object convert(org.json.JSONObject json);
}
