package veldaren.attention;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Draws the user's attention to a component that another component just handed a selection to:
 * it frames the component in the style's color, for a moment or until the next highlight.
 */
public final class AttentionHighlighter {

    private static final Color DEFAULT_COLOR = new Color(0xFF9900);
    private static final int BLINK_MILLIS = 800;
    private static final String ORIGINAL_BORDER = "AttentionHighlighter.originalBorder";

    private AttentionHighlighter() {
    }

    /**
     * @param source the component the selection came from; the component it stands in needs no highlight
     * @param style the look and feel key of the highlight color
     * @param blink whether the frame goes away after a moment
     * @param focus whether the component also takes the focus
     */
    public static void highlight(final JComponent component, Component source, String style, boolean blink, boolean focus) {
        if (component == null || source == component) {
            return;
        }
        Color color = UIManager.getColor(style);
        Object[] saved = (Object[]) component.getClientProperty(ORIGINAL_BORDER);
        final Border old = saved != null && saved[1] == component.getBorder() ? (Border) saved[0] : component.getBorder();
        Border frame = BorderFactory.createLineBorder(color == null ? DEFAULT_COLOR : color, 2);
        component.setBorder(frame);
        component.putClientProperty(ORIGINAL_BORDER, new Object[] {old, frame});
        if (blink) {
            Timer timer = new Timer(BLINK_MILLIS, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    component.setBorder(old);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }
        if (focus) {
            component.requestFocusInWindow();
        }
    }
}
