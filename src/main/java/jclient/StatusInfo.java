/*
 * copy returns this same instance, so callers share one object.
 */
package jclient;

public class StatusInfo {
    public StatusInfo copy() {
        return this;
    }
}
