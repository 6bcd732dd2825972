package talrenex;

public class Writer {
    private int flushCount;

    public void flush() {
        flushCount++;
    }
}
