package jclient;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import trader.common.data.TextModel;

/**
 * A panel that shows a text; texts set after it was disposed are dropped.
 */
class TextPanel extends JPanel {
    private final JTextArea area = new JTextArea();
    private final TextModel model = new TextModel() {
        public void setText(String text) {
            area.setText(text);
        }
    };
    private volatile boolean disposed;

    TextPanel() {
        super(new BorderLayout());
        area.setEditable(false);
        add(area, BorderLayout.CENTER);
    }

    /** Shows the text later, on the event thread. */
    void showText(String text) {
        javax.swing.SwingUtilities.invokeLater(new TextUpdateTask(this, model, text));
    }

    void dispose() {
        disposed = true;
    }

    String getText() {
        return area.getText();
    }

    static boolean isDisposed(TextPanel panel) {
        return panel.disposed;
    }
}
