package veldaren;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import feature.activityindicator.ActivityIndicatorPanel;
import feature.font.FontType;

import jclient.AppContext;

/**
 * Makes the components that the panels of a dashboard hold: a component shows in its panel while
 * the panel sits in a dashboard tab.
 */
public class DashboardSupport {

    /** The title of the dashboard window and of its tab. */
    public static final String TITLE = "Dashboard";

    /** The component that the panel holds for its life, empty until content is put in it. */
    public JComponent createComponent(HierarchyComponent panel) {
        return new JPanel(new BorderLayout());
    }

    /**
     * Opens the dashboard: a window whose tab holds a panel with the orders and trades widgets of
     * the main window. Closing the window takes the panel out of its tab and the widgets stop
     * listening.
     */
    public JFrame open() {
        final ActivityIndicatorPanel widgets = new ActivityIndicatorPanel(FontType.MAIN_WIN);
        final HierarchyComponent panel = new HierarchyComponent();
        panel.getComponent().add(widgets, BorderLayout.NORTH);
        final JTabbedPane tabs = new TwsTabbedPane();
        tabs.addTab(TITLE, panel);
        JFrame frame = new JFrame(TITLE);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(tabs, BorderLayout.CENTER);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                tabs.remove(panel);
                widgets.destroy();
            }
        });
        frame.setSize(360, 160);
        frame.setLocationRelativeTo(AppContext.getMainFrame());
        frame.setVisible(true);
        return frame;
    }
}
