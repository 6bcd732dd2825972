package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * The windows whose tables keep their layouts under a key and an id: a window that closes takes
 * the layout's next save with it.
 */
public class TableLayoutRegistry {

    private final Map<String, JFrame> frames = new LinkedHashMap<String, JFrame>();

    public synchronized void register(String key, String id, JFrame frame) {
        frames.put(key + "/" + id, frame);
    }

}
