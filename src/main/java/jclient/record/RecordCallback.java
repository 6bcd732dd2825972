/*
 * A callback for record updates whose default handler ignores them.
 */
package jclient.record;

import jclient.RecordIds;

public interface RecordCallback {
    default void onRecord(RecordIds ids) {}
}
