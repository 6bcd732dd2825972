package jfix;

/**
 * Writes one tag, skipping it when the buffer already contains it. Subclasses supply the value.
 */
abstract class FixTagWriter
{
    private final int tag;

    protected int getTag() {
        return tag;
    }

    abstract void writeValue(StringBuffer sb);

    public FixTagWriter(int tag) {
        this.tag = tag;
    }

    /**
     * Final so that no subclass can skip the presence check.
     */
    public final void writeIfMissing(StringBuffer sb)
    {
        if (!FixMessageList.hasTag(sb, getTag())) {
            writeValue(sb);
        }
    }
}
