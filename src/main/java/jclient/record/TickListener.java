package jclient.record;

/**
 * A record listener that subscribes to a generic tick type of an article (see TickSubscriptions).
 */
public interface TickListener extends RecordListener {
}
