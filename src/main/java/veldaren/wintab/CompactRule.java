package veldaren.wintab;

/**
 * The flags of a window in compact view.
 */
class CompactRule implements WintabFlags {

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public boolean isNone() {
        return false;
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
