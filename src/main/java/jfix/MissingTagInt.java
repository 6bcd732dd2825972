package jfix;

/**
 * Writes an int tag that the message left out, with the value 0.
 */
class MissingTagInt extends FixTagWriter
{
    MissingTagInt(int tag) {
        super(tag);
    }

    @Override
    void writeValue(StringBuffer sb) {
        sb.append(getTag()).append("=0").append('\u0001');
    }
}
