package jclient.record;

/**
 * How a table row asks for its market data: NONE streams it live, SNAPSHOT takes one picture of
 * it. A row with no preference set follows its table.
 */
public enum SnapshotPreference {
    NONE,
    SNAPSHOT
}
