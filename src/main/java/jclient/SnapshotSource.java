package jclient;

/**
 * A source of rows whose market data may come as snapshots instead of a stream.
 */
public interface SnapshotSource {

    /** The snapshot settings of the source. */
    SnapshotSettings snapshotSettings();

    /** Whether the rows take snapshots of their market data. */
    interface SnapshotSettings {
        boolean isSnapshotEnabled();
    }
}
