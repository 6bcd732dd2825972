package jtoolbar;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComponentUI;

import jclient.page.ToggleAction;

import pelbetec.HotkeyMgr;

import trader.action.ChainAction;
import trader.common.IconHolder;

import veldaren.FlatButton;

/**
 * A toolbar button: a main button running the entry's action and, when the entry has hotkeys, a
 * hotkey button opening a menu of them. Subclasses choose the layout, the button UIs, the menu
 * items and the hotkey button.
 */
public abstract class ToolbarButtonBase extends JComponent {

    /** Switches the toolbar code to its alternate flow; off in the application. */
    public static boolean flowFlag;

    /** Look of a hotkey button: in a plain toolbar, or in a toolbar view. */
    public enum Style {
        DEFAULT,
        VIEW
    }

    protected final Style defaultStyle = Style.DEFAULT;
    protected final Style viewStyle = Style.VIEW;

    private final IconHolder icon;
    private final String name;
    private final HotkeyEntry[] hotkeys;
    private final ToggleAction action;
    private final FlatButton mainButton;
    private final JButton hotkeyButton;
    private JPopupMenu popupMenu;

    protected ToolbarButtonBase(Object tab, IconHolder icon, String name, String shortName, HotkeyEntry[] hotkeys,
            Object context) {
        this(tab, icon, name, shortName, hotkeys, null, context);
    }

    /**
     * @param tab the trading tab the button's action works in (the base button does not need it)
     * @param shortName the name shown where there is little room (the base button does not need it)
     * @param context the toolbar context of the button (the base button does not need it)
     */
    protected ToolbarButtonBase(Object tab, IconHolder icon, String name, String shortName, HotkeyEntry[] hotkeys,
            ToggleAction action, Object context) {
        this.icon = icon;
        this.name = name;
        this.hotkeys = hotkeys;
        this.action = action;
        setLayout(createLayout());
        mainButton = new FlatButton(name);
        if (action != null) {
            mainButton.addActionListener(action);
        }
        if (icon != null) {
            mainButton.setIcon(icon.getIcon());
        }
        setUpButton(mainButton);
        add(mainButton);
        hotkeyButton = createHotkeyButton(HotkeyMgr.INSTANCE, hotkeys);
        if (hotkeyButton != null) {
            setUpButton(hotkeyButton);
            hotkeyButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    showPopup();
                }
            });
            add(hotkeyButton);
        }
        updateUI();
    }

    private void setUpButton(AbstractButton button) {
        ButtonUI ui = createButtonUI(button);
        if (ui != null) {
            button.setUI(ui);
        }
        styleButton(button);
    }

    /** The layout of the main and hotkey buttons: side by side. */
    protected LayoutManager createLayout() {
        return new FlowLayout(FlowLayout.LEFT, 0, 0);
    }

    /** The UI of the main or the hotkey button; null keeps the look and feel's. */
    protected abstract ButtonUI createButtonUI(AbstractButton button);

    /** The menu item of an action in the hotkey menu. */
    protected abstract JComponent createMenuItem(ChainAction action, String text, Icon icon);

    /** The button opening the hotkey menu; a plain toolbar button has none. */
    protected JButton createHotkeyButton(HotkeyMgr mgr, HotkeyEntry[] keys) {
        return null;
    }

    /** Gives a sub-button the toolbar look. */
    protected void styleButton(AbstractButton button) {
        if (button == null) {
            return;
        }
        button.setFocusable(false);
        button.setRolloverEnabled(true);
        button.setBorderPainted(false);
    }

    @Override
    public void setUI(ComponentUI ui) {
        super.setUI(ui);
    }

    public FlatButton getMainButton() {
        return mainButton;
    }

    protected JButton getHotkeyButton() {
        return hotkeyButton;
    }

    public AbstractButton getArrowButton() {
        return hotkeyButton;
    }

    /** The toolbar holding the button, or null. */
    public Container getContainer() {
        return SwingUtilities.getAncestorOfClass(JtsToolbar.class, this);
    }

    public String getText() {
        return name;
    }

    /** The component that shows the button's text and tooltip. */
    public JComponent getView() {
        return mainButton;
    }

    /** The menu of the action and the hotkeys, made on first use; null when there are no hotkeys. */
    public JPopupMenu getPopupMenu() {
        if (popupMenu == null && hotkeys != null && hotkeys.length > 0) {
            popupMenu = new JPopupMenu();
            if (action instanceof ChainAction) {
                popupMenu.add(createMenuItem((ChainAction) action, name, icon == null ? null : icon.getIcon()));
            }
            for (HotkeyEntry key : hotkeys) {
                popupMenu.add(key.getComponent(HotkeyMgr.INSTANCE, true));
            }
        }
        return popupMenu;
    }

    private void showPopup() {
        JPopupMenu menu = getPopupMenu();
        if (menu != null) {
            menu.show(this, 0, getHeight());
        }
    }

    protected void hidePopup() {
        if (popupMenu != null) {
            popupMenu.setVisible(false);
        }
    }
}
