package jclient;

import java.util.ArrayList;
import java.util.List;

public class FontSize {
    private final List<Object> adjustRequests = new ArrayList<>();

    public void adjust(float value) {
        adjustRequests.add(value);
    }
}
