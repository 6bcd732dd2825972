package feature.tape;

import veldaren.wintab.WintabFlags;

/** The change of a tape's model as its window's listeners hear of it: a full refresh of the window. */
class TapeStateEvent implements TapeEvent, WintabFlags {

    private final TimeSalesTapeModel model;
    private final Type type;

    TapeStateEvent(TimeSalesTapeModel model, Type type) {
        this.model = model;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public TimeSalesTapeModel getModel() {
        return model;
    }

    public boolean isCompact() {
        return false;
    }

    public boolean isNone() {
        return false;
    }

    public boolean isFull() {
        return true;
    }

    @Override
    public String toString() {
        return "TapeStateEvent " + type;
    }
}
