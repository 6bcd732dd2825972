package jutils;

/** An int that a listener can change in place for its owner. */
public final class IntRef {
    private int value;

    public IntRef(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
