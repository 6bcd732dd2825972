package jclient.record;

/** A record of data that a table row is sorted or filled by. */
public interface DataRecord {
}
