/*
 * Change notice sent by ComplexScannerModel, whose type decides the three window flags.
 */
package feature.complex;

import java.util.EventObject;

import veldaren.wintab.WintabFlags;

public class ComplexScannerEvent extends EventObject implements WintabFlags {

    public enum Type {CONTRACT, WINDOW_CONTAINER, OBSERVING_STATUS, MARKET_DATA_PERMISSIONS}

    public ComplexScannerEvent(ComplexScannerModel source, Type type) {
        super(source);
        this.type = type;
    }

    private final Type type;

    public Type getType() {
        return type;
    }

    @Override
    public boolean isCompact() {
        // Exactly one flag is true for CONTRACT, OBSERVING_STATUS and MARKET_DATA_PERMISSIONS;
        // WINDOW_CONTAINER sets none of the three.
        return type == Type.CONTRACT ? true : false;
    }

    @Override
    public boolean isFull() {
        return type == Type.OBSERVING_STATUS;
    }

    @Override
    public boolean isNone() {
        return type == Type.MARKET_DATA_PERMISSIONS;
    }
}
