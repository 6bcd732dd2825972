package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Panel contained in sidecar, with a closing button.
 */
public class SidecarPanel
        extends JPanel
{
    public static int defaultHeight = 30;
    private final JPanel contentPanel;
    private Component westComponent;

    /**
     * Creates empty SidecarPanel with closing button.
     */
    public SidecarPanel()
    {
        // contentPanel is assigned before buildLayout, which adds it; subclasses overriding
        // buildLayout therefore already see it set.
        this.contentPanel = new JPanel(new BorderLayout());
        buildLayout();
    }

    /**
     * Override to change layout, to change margins, etc.
     */
    protected void buildLayout()
    {
        contentPanel.setOpaque(false);
        setLayout(new BorderLayout());
        // Margins are 0 top, 9 left, 6 bottom and 12 right.
        setBorder(new EmptyBorder(0, 9, 6, 12));
        setOpaque(false);

        final JButton b = new NarrowButton();
        b.addActionListener(new ButtonActionListener(this, b));
        JPanel temp = new JPanel(new BorderLayout());
        temp.add(contentPanel, BorderLayout.CENTER);
        temp.add(b, BorderLayout.EAST);
        // Content and close button sit together at the east edge, with the button rightmost. The
        // west slot stays free for setWestComponent.
        add(temp, BorderLayout.EAST);
        temp.setOpaque(false);
    }

    /**
     * Allows to put content into border layout
     * @param component content to put into BorderLayout.EAST position
     */
    public void setContent(Component component)
    {
        if (!SidecarDialog.swapped) {
            // Only one content component is kept. Earlier content is removed first, and a null
            // component just clears the panel.
            contentPanel.removeAll();
            if (component == null) return;
        }

        contentPanel.add(component, BorderLayout.EAST);
    }

    /**
     * Closes the window containing the given button.
     * @param button clicked button used to find the window
     */
    protected void closeWindow(JComponent button)
    {
        Window w = SwingUtilities.getWindowAncestor(button);
        // Disposes the whole window, not just this panel. The button must be inside a window,
        // since getWindowAncestor returns null otherwise.
        w.dispose();
    }

    /**
     * @param component to put in BorderLayout.WEST position
     */
    public void setWestComponent(Component component)
    {
        if (!SidecarDialog.swapped) {
            // Any earlier west component is removed before the new one is added.
            if (this.westComponent != null)
            {
                remove(this.westComponent);
            }
            this.westComponent = component;
        }
        add(this.westComponent, BorderLayout.WEST);
    }
}
