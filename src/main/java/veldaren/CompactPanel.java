package veldaren;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * What a window shows in place of its content while it is in compact view: a centred caption.
 */
public class CompactPanel extends JPanel {

    public CompactPanel(String caption) {
        super(new BorderLayout());
        add(new JLabel(caption, SwingConstants.CENTER), BorderLayout.CENTER);
    }
}
