package jclient;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

/**
 * The dialogs that take part in the client's window handling, and the wait cursor they show.
 */
public final class DialogRegistry {
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private static final List<JDialog> dialogs = new ArrayList<>();

    private DialogRegistry() {
    }

    public static synchronized void register(JDialog dialog) {
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public static synchronized void unregister(JDialog dialog) {
        dialogs.remove(dialog);
    }
}
