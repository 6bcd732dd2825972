package jclient;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FontSizer {
    private final Map<Object, Dimension> sizeValues = new HashMap<>();

    public Dimension computeSize(Object frame, Object fontType, Object value3) {
        return sizeValues.get(Arrays.<Object>asList(frame, fontType, value3));
    }
}
