package veldaren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalComboBoxIcon;

/**
 * A button with an arrow beside it that opens a menu of further choices. The arrow stands on the
 * side the position names (SwingConstants.LEFT or RIGHT; -1 for a button without arrow).
 */
public class ActionSplitButton extends JPanel {

    private final JButton button;
    private final JButton arrow;
    private JPopupMenu menu;

    public ActionSplitButton(Object caption, Color background, Color foreground, int position, Icon icon) {
        this(caption, background, foreground, position, icon, 0);
    }

    /** @param padding the space left and right of the caption, in pixels */
    public ActionSplitButton(Object caption, Color background, Color foreground, int position, Icon icon, int padding) {
        super(new BorderLayout());
        setOpaque(false);
        button = new JButton(String.valueOf(caption), icon);
        button.setBackground(background);
        button.setForeground(foreground);
        if (padding > 0) {
            button.setMargin(new Insets(1, padding, 1, padding));
        }
        add(button, BorderLayout.CENTER);
        arrow = new JButton(new MetalComboBoxIcon());
        arrow.setBackground(background);
        arrow.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (menu != null && arrow.isEnabled()) {
                    menu.show(arrow, 0, arrow.getHeight());
                }
            }
        });
        arrow.setVisible(false);
        if (position >= 0) {
            add(arrow, position == SwingConstants.LEFT ? BorderLayout.WEST : BorderLayout.EAST);
        }
    }

    /** The main part of the button. */
    public JButton getButton() {
        return button;
    }

    /** The menu that the arrow opens; the arrow shows only with a menu. */
    public void setMenu(JPopupMenu menu) {
        this.menu = menu;
        arrow.setVisible(menu != null);
    }

    public void setColor(Color background) {
        button.setBackground(background);
        arrow.setBackground(background);
    }

    public void addActionListener(ActionListener l) {
        button.addActionListener(l);
    }

    public void removeActionListener(ActionListener l) {
        button.removeActionListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
        arrow.setEnabled(enabled);
    }

    /** Drops the menu and the listeners of the button. */
    public void destroy() {
        for (ActionListener l : button.getActionListeners()) {
            button.removeActionListener(l);
        }
        setMenu(null);
    }
}
