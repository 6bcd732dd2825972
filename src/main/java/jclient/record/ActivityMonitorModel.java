/*
 * Says whether records may be kept alive; KeepAlivePreference.resolve maps true to AS_IS and false
 * to CACHE_IS_OK.
 */
package jclient.record;

public interface ActivityMonitorModel {
    boolean keepAliveAllowed();
}
