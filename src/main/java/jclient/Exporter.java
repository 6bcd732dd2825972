package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Exporter {
    private final Map<Object, Integer> exportValues = new HashMap<>();

    public int export(Object current, Object uf, Object target, Object value4, Object columns, Object lastExportCount, Object exportFormatOptions, Object exportMode, Object exportEncoding) {
        Integer result = exportValues.get(Arrays.<Object>asList(current, uf, target, value4, columns, lastExportCount, exportFormatOptions, exportMode, exportEncoding));
        return result == null ? 0 : result;
    }
}
