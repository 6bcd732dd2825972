/*
 * A popup menu row built as a panel holding a check icon, a label and a numeric text field, so a
 * StrikeMenu can host an editable value. As a MenuElement it receives selection changes from the
 * menu selection manager, and paint reads UIManager colors for the current state. Editing and
 * mouse handling are left to this package's listener classes, which reach the private state
 * through the static accessors at the end.
 */
package feature.optionselector.strikepulldown;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.text.NumberFormatter;

import jutils.ChartUtils;
import jutils.IconUtils;

import trader.common.ColorScheme;

public class NumberMenuItem extends JPanel implements MenuElement {

    private JFormattedTextField textField;
    private PlainPanelUI ui = new PlainPanelUI();
    private boolean selected = false;
    /**
     * A single handler instance is attached to both the panel and its text field, so events from
     * either reach the same listener.
     */
    MouseAdapter mouseHandler = new FieldMouseListener(this);
    final StrikeMenu menu;

    NumberMenuItem(StrikeMenu parent, NumberItemModel model) {

        super();
        menu = parent;
        JLabel tmpLabel = new JLabel(model.getLabel());

        // NumberFormat.getInstance() follows the default locale's separators. setValueClass makes
        // the committed value an instance of the model's class, such as Integer or Double.
        // Commits-on-valid-edit updates the value after each valid keystroke rather than only on
        // Enter or focus loss.
        NumberFormatter formatter = new NumberFormatter(NumberFormat.getInstance());
        formatter.setValueClass(model.getValueClass());
        formatter.setCommitsOnValidEdit(true);
        textField = new JFormattedTextField(formatter);
        textField.setColumns(4);

        // The check mark is chosen once here from the model and is not updated when the selected
        // flag changes later.
        JLabel tmpCheck = new JLabel(model.isSelected() ? ColorScheme.CHECK_MARK.getIcon() : IconUtils.EMPTY_ICON);

        add(tmpCheck);
        add(tmpLabel);
        add(textField);

        addMouseListener(mouseHandler);
        textField.addMouseListener(mouseHandler);
        textField.setText(ChartUtils.toDisplayString(model.getValue()));

        textField.addKeyListener(new NumberFieldKeyListener(this, menu, model));

    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public PlainPanelUI getUI() {
        return this.ui;
    }

    @Override
    public void paint(Graphics g) {

        // Colors are re-read on every paint. The selected state uses
        // "<key>MenuItem.selectionBackground", and otherwise "<key>.background" is used.
        // PlainPanelUI returns its key unchanged.
        setBackground(selected ? UIManager.getColor(ui.getThemeKey()
                + "MenuItem.selectionBackground") : UIManager.getColor(ui.getThemeKey()
                + ".background"));
        setForeground(selected ? UIManager.getColor(ui.getThemeKey()
                + "MenuItem.selectionForeground") : UIManager.getColor(ui.getThemeKey()
                + ".foreground"));
        super.paint(g);
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public MenuElement[] getSubElements() {
        // A leaf element with no nested menu levels.
        return new MenuElement[0];
    }

    @Override
    public void menuSelectionChanged(boolean aselected) {
        // Storing the flag and repainting lets paint switch to the selection colors.
        this.selected = aselected;
        repaint();
    }

    /**
     * Events routed here by the menu selection manager are ignored, so input reaches this row only
     * through its own listeners.
     */
    @Override
    public void processKeyEvent(KeyEvent e, MenuElement[] path,
            MenuSelectionManager manager) {
    }

    @Override
    public void processMouseEvent(MouseEvent e, MenuElement[] path,
            MenuSelectionManager manager) {
    }

    // accessors used by the listener classes of this package
    static boolean getSelected(NumberMenuItem item) {
        return item.selected;
    }

    /**
     * Unlike menuSelectionChanged, this does not repaint. It returns the value it stored.
     */
    static boolean setSelected(NumberMenuItem item, boolean aselected) {
        item.selected = aselected;
        return aselected;
    }

    static JFormattedTextField getTextField(NumberMenuItem item) {
        return item.textField;
    }

}
