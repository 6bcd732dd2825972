package feature.spreadbuilder;

import java.util.EventObject;

import veldaren.wintab.WintabFlags;

/**
 * A change of a spread builder, as its listeners receive it. LEGS (the legs changed) counts as a
 * full change, JOINED (the legs were joined into a new combo order) as compact, and ORDER_STATUS
 * (the status of the order changed) as none.
 */
public class SpreadBuilderEvent extends EventObject implements WintabFlags {

    public enum Type { LEGS, JOINED, ORDER_STATUS }

    private final Type type;

    public SpreadBuilderEvent(SpreadBuilder source, Type type) {
        super(source);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean isCompact() {
        return type == Type.JOINED;
    }

    @Override
    public boolean isNone() {
        return type == Type.ORDER_STATUS;
    }

    @Override
    public boolean isFull() {
        return type == Type.LEGS;
    }
}
