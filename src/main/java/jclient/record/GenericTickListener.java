package jclient.record;

/**
 * Told of the generic ticks of a contract: the tick's id and value, when it came, and whether it
 * is a spike or the data is paused.
 */
public interface GenericTickListener {

    void onTorleRel(int tickId, double value, long timestamp, boolean tickSpike, boolean paused);
}
