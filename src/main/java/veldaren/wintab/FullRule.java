package veldaren.wintab;

/**
 * The flags of a window in full view.
 */
class FullRule implements WintabFlags {

    @Override
    public boolean isCompact() {
        return false;
    }

    @Override
    public boolean isNone() {
        return false;
    }

    @Override
    public boolean isFull() {
        return true;
    }
}
