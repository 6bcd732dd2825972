package trader.common;

public class SlotProvider {
    private SlotKey createKey;

    public SlotKey createKey() {
        return createKey;
    }
}
