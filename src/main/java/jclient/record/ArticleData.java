package jclient.record;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import torlerel.TorleRelType;

public class ArticleData {
    private final List<Object> dataListeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Integer> dataListenersFlags = new HashMap<>();
    private final Map<Object, List<Object>> torleRelListeners = new LinkedHashMap<>();
    private FuturesData futuresData;
    private OptionData optionData;
    private ShortCreditData shortCreditData;
    private final List<Object> torleRelListenersValue = new CopyOnWriteArrayList<>();

    public void addDataListener(Object dataListener, int value2) {
        dataListenersFlags.put(dataListener, value2);
        if (!dataListeners.contains(dataListener)) {
            dataListeners.add(dataListener);
        }
    }

    public void addTorleRelListener(TorleRelType pmTickTag, Object genTickListener) {
        List<Object> list = torleRelListeners.get(pmTickTag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            torleRelListeners.put(pmTickTag, list);
        }
        list.add(genTickListener);
    }

    public FuturesData getFuturesData() {
        if (futuresData == null) {
            futuresData = new FuturesData();
        }
        return futuresData;
    }

    public OptionData getOptionData() {
        if (optionData == null) {
            optionData = new OptionData();
        }
        return optionData;
    }

    public ShortCreditData getShortCreditData() {
        if (shortCreditData == null) {
            shortCreditData = new ShortCreditData();
        }
        return shortCreditData;
    }

    public void removeDataListener(Object dataListener) {
        dataListeners.remove(dataListener);
    }

    public void removeTorleRelListener(Object genTickListener) {
        torleRelListenersValue.remove(genTickListener);
    }
}
