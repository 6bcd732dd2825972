package jclient.record;

/** A subscriber that waits for a snapshot of market data rather than a stream. */
public interface SnapshotListener {
}
