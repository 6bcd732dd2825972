/*
 * Holds three values that are always set together through one call; nothing else here writes them.
 */
package jclient;

public class DataTypes {
    private Object dataType;
    private Object dataTypeRecordKey;
    private Object dataTypeValue3;

    public void setDataType(Object underlying, Object recordKey, Object value3) {
        this.dataType = underlying;
        this.dataTypeRecordKey = recordKey;
        this.dataTypeValue3 = value3;
    }
}
