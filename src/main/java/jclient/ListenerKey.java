package jclient;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;

public class ListenerKey {
    private static final List<Object> items = new ArrayList<>();

    public ListenerKey() {
    }

    public static final ListenerKey WAIT_CURSOR = new ListenerKey();

    public static void register(JDialog jDialog) {
        items.add(jDialog);
    }

    public static void unregister(JDialog jDialog) {
        items.remove(jDialog);
    }
}
