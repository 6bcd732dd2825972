package jclient;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The background colors of the tables, from the look and feel; listeners hear when the look and
 * feel changes them.
 */
public class TableColorScheme {

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public TableColorScheme() {
        UIManager.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("lookAndFeel".equals(evt.getPropertyName())) {
                    ChangeEvent e = new ChangeEvent(TableColorScheme.this);
                    for (ChangeListener l : listeners) {
                        l.stateChanged(e);
                    }
                }
            }
        });
    }

    public Color getBackground() {
        return UIManager.getColor("Table.background");
    }

    /** The background of every other row; the plain background when the look and feel has none. */
    public Color getAlternateBackground() {
        Color c = UIManager.getColor("Table.alternateRowColor");
        return c == null ? getBackground() : c;
    }

    public void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    public void removeChangeListener(ChangeListener l) {
        listeners.remove(l);
    }
}
