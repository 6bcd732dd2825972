package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import trader.tab.TabContent;

public class OptionChainFeature {
    private final Map<Object, TabContent> openValues = new HashMap<>();

    public TabContent open(Object tabPage, Object value2) {
        return openValues.get(Arrays.<Object>asList(tabPage, value2));
    }
}
