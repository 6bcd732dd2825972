/*
 * Constants for record positions one through seven. RecordId's constructor is package-private, so
 * other packages can get these ids only from here.
 */
package jclient.record;

/**
 * The ids of the first seven records, as RecordIds names them.
 */
public final class RecordRegistry {
    public static final RecordId FIRST_RECORD = new RecordId(1);
    public static final RecordId SECOND_RECORD = new RecordId(2);
    public static final RecordId THIRD_RECORD = new RecordId(3);
    public static final RecordId FOURTH_RECORD = new RecordId(4);
    public static final RecordId FIFTH_RECORD = new RecordId(5);
    public static final RecordId SIXTH_RECORD = new RecordId(6);
    public static final RecordId SEVENTH_RECORD = new RecordId(7);

    /**
     * Not instantiable; only the constants are meant to be used.
     */
    private RecordRegistry() {
    }
}
