package jfix;

/**
 * Writes a flag tag that the message left out, as not set (N).
 */
class MissingTagFlag extends FixTagWriter
{
    MissingTagFlag(int tag) {
        super(tag);
    }

    @Override
    void writeValue(StringBuffer sb) {
        sb.append(getTag()).append("=N").append('\u0001');
    }
}
