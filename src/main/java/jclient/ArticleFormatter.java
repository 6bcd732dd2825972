package jclient;

import java.util.HashMap;
import java.util.Map;

public class ArticleFormatter {
    private final Map<Object, String> formatValues = new HashMap<>();

    public String format(Article marketString) {
        return formatValues.get(marketString);
    }
}
