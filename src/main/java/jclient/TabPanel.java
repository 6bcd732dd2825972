package jclient;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jutils.ChartUtils;

/**
 * A panel that shows one tab content, once started; the content is active while the panel is
 * shown.
 */
public class TabPanel extends JPanel {

    /** What a tab panel shows. */
    public interface Content {
        JComponent getComponent();

        void activate();

        void deactivate();
    }

    private final Content content;

    public TabPanel(Content content) {
        super(new BorderLayout());
        this.content = content;
        addComponentListener(new VisibilityListener(this));
    }

    /** Puts the content in the panel later, on the event thread. */
    public void startLater() {
        ChartUtils.runLater(new TabStarter(this));
    }

    static void start(TabPanel panel) {
        panel.add(panel.content.getComponent(), BorderLayout.CENTER);
        panel.revalidate();
        panel.repaint();
    }

    static Content getContent(TabPanel panel) {
        return panel.content;
    }
}
