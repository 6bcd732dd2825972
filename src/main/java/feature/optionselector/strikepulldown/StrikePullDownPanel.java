/*
 * A combo-box-like control showing the selected item's text next to an arrow, which opens a
 * StrikeMenu over the same SelectionModel. The constructor registers a StrikeLabelUpdater with the
 * model so the text follows the selection, and detach removes it again. Mouse, focus and key
 * listener classes from this package drive the panel through the static accessors: they switch
 * between active and inactive colors and open the menu.
 */
package feature.optionselector.strikepulldown;

import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import veldaren.ArrowIcon;

@SuppressWarnings("serial")
public class StrikePullDownPanel<E extends Enum<E>> extends JPanel {

    private final ArrowIcon arrowIcon = new ArrowIcon();
    private final SelectionModel<E> model;
    private final JLabel label;
    private final ButtonColorUI ui;
    /**
     * Per-type format strings read by StrikeLabelUpdater. Calling setLabel again for the same tag
     * replaces the earlier text, and the TreeMap keeps tags in enum declaration order.
     */
    private final Map<E, String> labels = new TreeMap<E, String>();
    private final ComboChangeListener listener = new StrikeLabelUpdater(this);

    public StrikePullDownPanel(SelectionModel<E> selectionModel) {
        super();
        model = selectionModel;
        model.addListener(listener);
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        label = new JLabel();

        JLabel arrowLabel = new JLabel(arrowIcon);
        arrowLabel.setBorder(new EmptyBorder(1, 3, 1, 0));
        add(label);
        add(arrowLabel);

        setBorder(new EmptyBorder(2, 4, 2, 2));

        addMouseListener(new PanelMouseListener(this));

        // These let the panel take keyboard focus, so the focus and key listeners below receive
        // events.
        setFocusable(true);
        setRequestFocusEnabled(true);

        addFocusListener(new PanelFocusListener(this));

        addKeyListener(new PanelKeyListener(this));

        // Callers reach this through getUI to set its theme key, which all the color lookups
        // depend on.
        ui = new ButtonColorUI();

    }

    public void detach() {
        // Undoes the registration made in the constructor.
        model.removeListener(listener);
    }

    private void showMenu() {
        // Each call builds a fresh menu, which shows itself under this panel. No reference to it
        // is kept here.
        new StrikeMenu(this, model);
    }

    public void setLabel(E atag, String text) {
        labels.put(atag, text);
    }

    @Override
    public ButtonColorUI getUI() {
        return ui;
    }

    /**
     * The active state uses the selected colors and a highlighted arrow, and applyInactiveColors
     * restores the normal pair.
     */
    private void applyActiveColors() {
        setForeground(ui.getSelectedForegroundColor());
        setBackground(ui.getSelectedBackgroundColor());
        arrowIcon.setHighlighted();
    }

    private void applyInactiveColors() {
        setForeground(ui.getForegroundColor());
        setBackground(ui.getBackgroundColor());
        arrowIcon.setNormal();
    }

    // accessors used by the listener classes of this package
    static SelectionModel getModel(StrikePullDownPanel panel) {
        return panel.model;
    }

    static Map getLabels(StrikePullDownPanel panel) {
        return panel.labels;
    }

    static JLabel getLabel(StrikePullDownPanel panel) {
        return panel.label;
    }

    static void activate(StrikePullDownPanel panel) {
        panel.applyActiveColors();
    }

    static void deactivate(StrikePullDownPanel panel) {
        panel.applyInactiveColors();
    }

    static void openMenu(StrikePullDownPanel panel) {
        panel.showMenu();
    }

}
