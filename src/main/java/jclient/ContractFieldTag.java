package jclient;

import java.util.HashMap;
import java.util.Map;
import jcolumn.style.StyledText;

public enum ContractFieldTag {
    ASSET_CLASS,
    DETAILS,
    DIRECTED_EXCHANGE,
    LISTING_EXCHANGE,
    TICKER;
    private final Map<Object, StyledText> styleDecoratedValueValues = new HashMap<>();

    public StyledText styleDecoratedValue(Object positionImpl) {
        return styleDecoratedValueValues.get(positionImpl);
    }
}
