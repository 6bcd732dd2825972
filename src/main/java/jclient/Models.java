package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jfa.models.Model;

public class Models {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public Model get(String instrument) {
        return (Model) byKey.get(instrument);
    }
}
