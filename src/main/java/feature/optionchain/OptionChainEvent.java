package feature.optionchain;

import java.util.EventObject;

import veldaren.wintab.WintabFlags;

/**
 * A change of an option chain's model, as its window's listeners receive it. MODE_CHANGED (the
 * chain's builder mode or contracts changed) counts as a full change, OBSERVING_STATUS (the
 * market data status changed) as none.
 */
public class OptionChainEvent extends EventObject implements WintabFlags {

    public enum Type { MODE_CHANGED, OBSERVING_STATUS }

    private final Type type;

    public OptionChainEvent(Object source, Type type) {
        super(source);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean isCompact() {
        return false;
    }

    @Override
    public boolean isNone() {
        return type == Type.OBSERVING_STATUS;
    }

    @Override
    public boolean isFull() {
        return type == Type.MODE_CHANGED;
    }
}
