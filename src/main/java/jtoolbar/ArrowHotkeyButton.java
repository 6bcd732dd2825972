package jtoolbar;

import java.awt.Dimension;

import javax.swing.JButton;

import pelbetec.HotkeyMgr;

/**
 * The arrow of a toolbar button that opens the menu of the button's hotkeys. In a toolbar view the
 * arrow is wider, so that it is easier to hit.
 */
public class ArrowHotkeyButton extends JButton {

    private static final long serialVersionUID = 1L;

    private final ToolbarButtonBase owner;
    private final ToolbarButtonBase.Style style;
    private final HotkeyEntry[] hotkeys;

    public ArrowHotkeyButton(ToolbarButtonBase owner, ToolbarButtonBase.Style style, HotkeyMgr mgr,
            HotkeyEntry[] hotkeys) {
        this.owner = owner;
        this.style = style;
        this.hotkeys = hotkeys;
        setFocusable(false);
    }

    public ToolbarButtonBase getOwner() {
        return owner;
    }

    public HotkeyEntry[] getHotkeys() {
        return hotkeys;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (style == ToolbarButtonBase.Style.VIEW) {
            d.width += 4;
        }
        return d;
    }
}
