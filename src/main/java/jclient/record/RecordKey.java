/*
 * A marker interface for record keys that declares no methods.
 */
package jclient.record;

public interface RecordKey {
}
