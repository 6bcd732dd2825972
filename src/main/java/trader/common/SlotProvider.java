package trader.common;

/** Makes the slot keys of the windows of one window type. */
public class SlotProvider {
    private int count;

    /** The key of a new slot, numbered after the ones made before. */
    public synchronized SlotKey createKey() {
        return new SlotKey(count++);
    }
}
