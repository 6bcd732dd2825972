package jclient;

import feature.combo.roll.PositionRolloverSidecarFactory;
import java.util.LinkedHashMap;
import java.util.Map;

public class BeanRegistry {
    private final Map<Object, PositionRolloverSidecarFactory> byBean = new LinkedHashMap<>();

    public PositionRolloverSidecarFactory getBean(String text) {
        return byBean.get(text);
    }
}
