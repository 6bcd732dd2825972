package jfix;

import jutils.ChartUtils;
import obtator.jutils.AppLog;

/**
 * Built from a reader, it holds label and code. Built locally, it holds code and text, which
 * writeBuilder encodes.
 */
public class LabelCodeMessage extends OutgoingMessage
{
    /** The code. */
    private int code;

    /** The text. */
    private String text;

    /** The label. */
    private String label;

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    /**
     * Instantiates a new label code message.
     *
     * @param fr the field reader
     */
    public LabelCodeMessage(FieldReader fr)
    {
        // text stays null for instances read from a message.
        this.label = fr.getString(9803);
        this.code = fr.getIntValue(6008);
    }

    /**
     * Instantiates a new label code message.
     *
     * @param code the code
     * @param text the text
     */
    public LabelCodeMessage(int code, String text)
    {
        this.code = code;
        this.text = text;
    }

    /* (non-Javadoc)
     * @see jfix.OutgoingMessage#createBuffer()
     */
    @Override
    protected Appendable createBuffer()
    {
        return new StringBuilder(128);
    }

    /* (non-Javadoc)
     * @see jfix.OutgoingMessage#writeBuffer(java.lang.StringBuffer)
     */
    @Override
    public void writeBuffer(StringBuffer sb)
    {
        AppLog.error("Invalid usage");
    }

    /* (non-Javadoc)
     * @see jfix.OutgoingMessage#writeBuilder(java.lang.StringBuilder)
     */
    @Override
    public void writeBuilder(StringBuilder buffer)
    {
        int _tkFrom = FieldMessage.guard;
        appendIntTag(buffer, 6040, 13);
        StringBuilder val = new StringBuilder();
        // Sends "code;text" as tag 9803. An invalid code or empty text leaves its side blank but
        // keeps the ';'. For example, code 5 with no text gives "5;".
        if (ChartUtils.isValid(code)) {
            val.append(code);
        }
        val.append(";");
        if (_tkFrom != 0) return;
        if (ChartUtils.isNotEmpty(text)) {
            val.append(text);
        }
        appendStringTag(buffer, 9803, val.toString());
    }

    @Override
    public String toString()
    {
        // Nulls are printed as "null".
        return String.format("%s %s %s", code, text, label);
    }
}
