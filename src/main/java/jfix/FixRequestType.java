package jfix;

import jutils.ChartUtils;

/**
 * The Class FixRequestType.
 */
public class FixRequestType extends OutgoingMessage
{
    /** The id is used to identify this message */
    private static int counter = 0;
    /** A text message with Type2=2*/
    private static final int TEXT_TYPE_2 = 2;
    /** A text message with Type2=6*/
    private static final int TEXT_TYPE_6 = 6;
    /** A text message with Type2=10*/
    private static final int TEXT_TYPE_10 = 10;
    /** A text message with Type2=12*/
    private static final int TEXT_TYPE_12 = 12;

    /** A plain message with Type2=4*/
    public static final int PLAIN_TYPE_4 = 4;
    /** A plain message with Type2=8*/
    public static final int PLAIN_TYPE_8 = 8;
    /** A plain message with Type2=9*/
    public static final int PLAIN_TYPE_9 = 9;
    /** A plain message with Type2=14*/
    public static final int PLAIN_TYPE_14 = 14;

    /** The type2. */
    private int type;

    /** The value. */
    private String value;

    /** The seq is used to identify this instance */
    private int seq;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
    /**
     * Lets a plain type carry a value after creation. A non-empty value is then written as tag
     * 6118, just like a text type's.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Four plain.
     *
     * @return the fix request type
     */
    public static FixRequestType fourPlain() {
        return new FixRequestType(PLAIN_TYPE_4);
    }


    /**
     * Two text.
     *
     * @param value the value
     * @return the fix request type
     */
    public static FixRequestType twoText(String value) {
        // Text factories store the value that writeBuffer sends as tag 6118. Plain factories leave
        // it null, so the tag is omitted.
        return new FixRequestType(TEXT_TYPE_2, value);
    }

    /**
     * Eight plain.
     *
     * @return the fix request type
     */
    public static FixRequestType eightPlain() {
        return new FixRequestType(PLAIN_TYPE_8);
    }


    /**
     * Six text.
     *
     * @param value the value
     * @return the fix request type
     */
    public static FixRequestType sixText(String value) {
        return new FixRequestType(TEXT_TYPE_6, value);
    }

    /**
     * Nine plain.
     *
     * @return the fix request type
     */
    public static FixRequestType ninePlain() {
        return new FixRequestType(PLAIN_TYPE_9);
    }


    /**
     * Ten text.
     *
     * @param value the value
     * @return the fix request type
     */
    public static FixRequestType tenText(String value) {
        return new FixRequestType(TEXT_TYPE_10, value);
    }

    /**
     * Fourteen plain.
     *
     * @return the fix request type
     */
    public static FixRequestType fourteenPlain() {
        return new FixRequestType(PLAIN_TYPE_14);
    }


    /**
     * Twelve text.
     *
     * @param value the value
     * @return the fix request type
     */
    public static FixRequestType twelveText(String value) {
        return new FixRequestType(TEXT_TYPE_12, value);
    }

    /**
     * Instantiates a new fix request type.
     *
     * @param type the type
     * @param value the value
     */
    private FixRequestType(int type, String value) {
        // Delegates so that seq is assigned in one place only.
        this(type);

        this.value = value;
    }

    /**
     * Instantiates a new fix request type.
     *
     * @param type the type
     */
    private FixRequestType(int type) {
        this.type = type;
        // Each factory-built instance takes the next value of one static counter shared by all
        // types, starting at 0.
        this.seq = counter++;
    }

    /**
     * Instantiates a new fix request type.
     *
     * @param fr the fr
     */
    public FixRequestType(FieldReader fr)
    {
        // Instances read from a message neither take a seq nor advance the counter, so seq stays 0
        // and writeBuffer would send 6158=0.
        this.type = fr.getInt(6157);
        this.value = fr.getString(6118);
    }

    /* (non-Javadoc)
     * @see jfix.OutgoingMessage#writeBuffer(java.lang.StringBuffer)
     */
    @Override
    public void writeBuffer(StringBuffer sb)
    {
        // Tag 6040 is the message kind, fixed at 31 here. 6157 and 6158 carry the type and the
        // per-instance seq.
        appendInt(sb, 6040, 31);
        appendInt(sb, 6157, type);
        appendInt(sb, 6158, seq);
        // An empty or null value omits tag 6118 entirely.
        if (ChartUtils.isNotEmpty(value)) {
            appendString(sb, 6118, value);
        }
    }
}
