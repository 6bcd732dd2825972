package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Model {
    private final Map<Object, Object[]> collectRowsValues = new HashMap<>();
    private int currentPage;
    private boolean disposed;

    public Object[] collectRows(Object underlyingRowFilter, Object tableRow) {
        return collectRowsValues.get(Arrays.<Object>asList(underlyingRowFilter, tableRow));
    }

    public int currentPage() {
        return currentPage;
    }

    public void destroy() {
        disposed = true;
    }
}
