/*
 * A panel holding a centred Label, with a mouse adapter that tracks hover and press state; a
 * release that follows a press while still hovered runs fire(). fire() runs the chain action only
 * when both the panel and the action are enabled, then calls updateState so the label's bold and
 * enabled look follows any change the action made. paintComponent picks the fill from the same
 * flags. The setEnabled, setFont and setForeground overrides pass changes on to the label.
 */
package veldaren.plaf.buttons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import feature.font.FontType;

import trader.action.ChainAction;
import trader.common.tag.ChainTag;

/**
 * A flat button that runs a chain action when clicked. It paints its own background, which
 * changes while the mouse hovers or presses it; its label shows whether it is active.
 */
public class ActionButton extends JPanel {

    /** The text of an action button, drawn bold while the button is active. */
    public static class Label extends JLabel {

        private boolean active = true;

        Label(String text) {
            super(text, SwingConstants.CENTER);
        }

        public void setTextColor(Color color) {
            setForeground(color);
        }

        /**
         * The style is derived from the current font, so family and size stay; with no font the
         * flag still changes but the text keeps its look.
         */
        public void setActive(boolean active) {
            this.active = active;
            Font f = getFont();
            if (f != null) {
                setFont(f.deriveFont(active ? Font.BOLD : Font.PLAIN));
            }
        }

        public boolean isActive() {
            return active;
        }
    }

    private final ChainAction action;
    private final String command;
    private final Label label;
    /**
     * Default fills for rest, hover and press; the setters below replace them.
     */
    private Color backgroundColor = new Color(0x3C78C8);
    private Color hoverColor = new Color(0x5A96E6);
    private Color pressedColor = new Color(0x285A96);
    private boolean active = true;
    private boolean hovered;
    private boolean pressed;

    public ActionButton(ChainAction action) {
        // The text comes from the action's NAME value; a NAME that is not a String makes this cast
        // fail.
        this(action, (String) action.getValue(Action.NAME));
    }

    /** The tag names the button and the command of its action events. */
    public ActionButton(ChainAction action, ChainTag tag) {
        this(action, tag.getText());
    }

    public ActionButton(ChainAction action, FontType fontType) {
        this(action);
        // Set after the full constructor has run, so the setFont override reaches the label.
        setFont(fontType.font());
    }

    private ActionButton(ChainAction action, String text) {
        super(new BorderLayout());
        this.action = action;
        // The shown text doubles as the action command of the events fired.
        this.command = text;
        this.label = new Label(text);
        label.setForeground(Color.WHITE);
        label.setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));
        add(label, BorderLayout.CENTER);
        setOpaque(false);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                hovered = true;
                repaint();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                hovered = false;
                // Leaving clears the press too, so dragging out and back in before releasing does
                // not fire.
                pressed = false;
                repaint();
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // A press on a disabled button is not recorded, so its release cannot fire.
                pressed = isEnabled();
                repaint();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                boolean click = pressed && hovered;
                // The press is cleared and repainted before the action runs, so the button is no
                // longer drawn pressed while the action works.
                pressed = false;
                repaint();
                if (click) {
                    fire();
                }
            }
        };
        addMouseListener(mouse);
        // The state of a subclass is read once it is made (updateState), not while it is made.
        label.setActive(active);
        label.setEnabled(isEnabled());
    }

    private void fire() {
        if (isEnabled() && action.isEnabled()) {
            action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
            // Called after the action so the label shows whatever active or enabled state the
            // action left behind.
            updateState();
        }
    }

    public Label getLabel() {
        return label;
    }

    /**
     * updateState reads this method rather than the field, so a subclass that overrides it decides
     * the bold state.
     */
    protected boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        updateState();
    }

    /** Shows the button's active and enabled state again. */
    public void updateState() {
        label.setActive(isActive());
        label.setEnabled(isEnabled());
        repaint();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The JPanel constructor can call these overrides before the label field is assigned,
        // hence the null checks.
        if (label != null) {
            updateState();
        }
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (label != null && font != null) {
            label.setFont(font);
            // Reapplies bold or plain to the new font, since the font given replaces the derived
            // style; a plain font set on an active button comes out bold.
            label.setActive(label.isActive());
        }
    }

    @Override
    public void setForeground(Color fg) {
        super.setForeground(fg);
        if (label != null) {
            label.setForeground(fg);
        }
    }

    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
        repaint();
    }

    public void setHoverColor(Color color) {
        this.hoverColor = color;
        repaint();
    }

    public void setPressedColor(Color color) {
        this.pressedColor = color;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Disabled wins over pressed, pressed over hovered: a disabled button under the mouse is
        // drawn in the darker rest colour.
        Color c = !isEnabled() ? backgroundColor.darker() : pressed ? pressedColor : hovered ? hoverColor : backgroundColor;
        g.setColor(c);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
