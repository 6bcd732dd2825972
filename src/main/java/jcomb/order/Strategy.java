package jcomb.order;

/**
 * The strategy of a combo order: synthetic when the client prices and works it from its legs.
 */
public class Strategy {
    private boolean synthetic;

    public boolean isSynthetic() {
        return synthetic;
    }

    public void setSynthetic(boolean synthetic) {
        this.synthetic = synthetic;
    }
}
