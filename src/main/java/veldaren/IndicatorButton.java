package veldaren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import feature.font.FontSettings;
import feature.font.FontType;

import trader.common.tag.ChainTag;

/**
 * A button with a count badge beside it, such as the count of working orders. The badge stands
 * on the side the position names (SwingConstants.LEFT or RIGHT) and shows while the indicator is
 * active; the tooltip is asked for each time it shows.
 */
public class IndicatorButton extends JPanel {

    private static final Color BADGE_COLOR = new Color(0xD04040);

    private final JButton button;
    private final JLabel badge = new JLabel("", SwingConstants.CENTER);
    private final TextSupplier tooltip;
    private final int position;
    private boolean active = true;

    public IndicatorButton(ChainTag tag, int position, TextSupplier tooltip, FontType fontType) {
        super(new BorderLayout(2, 0));
        this.tooltip = tooltip;
        this.position = position;
        button = new JButton(tag.getText()) {
            @Override
            public String getToolTipText() {
                return IndicatorButton.this.tooltip.getText();
            }
        };
        button.setToolTipText("");
        button.setFont(fontType.font());
        badge.setOpaque(true);
        badge.setBackground(BADGE_COLOR);
        badge.setForeground(Color.WHITE);
        setOpaque(false);
    }

    /** Lays the button and its badge out; called once, before the indicator is shown. */
    public void initialize() {
        add(button, BorderLayout.CENTER);
        add(badge, position == SwingConstants.LEFT ? BorderLayout.WEST : BorderLayout.EAST);
        badge.setVisible(active);
    }

    public JComponent getButton() {
        return button;
    }

    public boolean isActive() {
        return active;
    }

    /** Shows or hides the badge. */
    public void setActive(boolean active) {
        this.active = active;
        badge.setVisible(active);
        revalidate();
    }

    public void setBadgeText(String text) {
        badge.setText(text);
    }

    /** The action that a click on the button runs. */
    public void setClickAction(Action action) {
        for (ActionListener l : button.getActionListeners()) {
            button.removeActionListener(l);
        }
        button.addActionListener(action);
    }

    /** The action that Enter runs while the button has the focus. */
    public void setHotkeyAction(Action action) {
        button.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "indicator");
        button.getActionMap().put("indicator", action);
    }

    /** The text that describes the indicator to assistive technologies. */
    public void setDescription(String description) {
        button.getAccessibleContext().setAccessibleDescription(description);
    }

    public void applyFont(FontSettings font) {
        Font f = font.getFont();
        button.setFont(f);
        badge.setFont(f.deriveFont(Math.max(1f, f.getSize2D() - 2)));
    }
}
