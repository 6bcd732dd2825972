package jclient;

import jclient.record.RecordId;
import jclient.record.RecordRegistry;

/**
 * References to record ids.
 */
public interface RecordIds {

    /**
     * Each constant is the same reference as its RecordRegistry counterpart, so comparisons by
     * identity hold between the two.
     */
    public static final RecordId FIRST_RECORD = RecordRegistry.FIRST_RECORD;
    public static final RecordId SECOND_RECORD = RecordRegistry.SECOND_RECORD;
    public static final RecordId THIRD_RECORD = RecordRegistry.THIRD_RECORD;
    public static final RecordId FOURTH_RECORD = RecordRegistry.FOURTH_RECORD;
    public static final RecordId FIFTH_RECORD = RecordRegistry.FIFTH_RECORD;
    public static final RecordId SIXTH_RECORD = RecordRegistry.SIXTH_RECORD;
    public static final RecordId SEVENTH_RECORD = RecordRegistry.SEVENTH_RECORD;

    /** The tag of the record field that a synthetic combo asks its legs for. */
    public static final String ID_I = "I";
}
