package jfix;

import java.util.Map;

/**
 * Adds only constructors; all state and behaviour come from SymbolInfo.
 */
public class ParamEntry extends SymbolInfo<RepeatingGroup, String>
{
    public ParamEntry(String relatedSym)
    {
        // The symbol becomes the value, with a null id and isEditable false.
        this(null, relatedSym,false);
    }

    public ParamEntry(String id, String value, boolean isEditable)
    {
        super(id, value);
        setRestricted(isEditable);
    }

    public ParamEntry(String underlying, int tickSize, SecType legSecType)
    {
        super(underlying, tickSize, legSecType);
    }

    public ParamEntry(String relatedSym, int field, SecType secType, String legs)
    {
        // Same as the five-argument form with isEditable false.
        this(relatedSym, field,secType,false,legs) ;
    }

    public ParamEntry(String relatedSym, int field, SecType secType, boolean isEditable, String legs)
    {
        super(relatedSym, field,secType,isEditable, legs);
    }

    public ParamEntry(FieldReader fieldReader, RepeatingGroup obj, Map<String, FieldReader> fieldReaderMap) {
        super(fieldReader, obj, fieldReaderMap);
    }
}
