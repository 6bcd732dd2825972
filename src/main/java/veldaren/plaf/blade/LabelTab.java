/*
 * Tab panel that shows one title from a TabsModel in a centered label. Its tab index is fixed at
 * construction, and refresh, isCloseable and isSelected all look that index up in the model. After
 * the model's titles shift, the tab therefore reflects whatever now sits at that index.
 */
package veldaren.plaf.blade;

import feature.font.FontType;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.SwingConstants;

public class LabelTab extends AbstractTabPanel {
    private final int index;
    private final JLabel label;
    private final TabsModel model;


    protected JLabel getLabel() {
        return label;
    }


    protected TabsModel getModel() {
        return model;
    }


    @Override
    public boolean isCloseable() {
        return getModel().isCloseable(index);
    }


    @Override
    public boolean isSelected() {
        return getModel().isSelected(index);
    }


    public LabelTab(TabsModel model, int index) {
        this.model = model;
        this.label = new JLabel();
        this.index = index;
        // Font and foreground come from global settings; refresh later replaces the foreground
        // when a color scheme is set.
        this.label.setFont(FontType.GLOBAL.bladeFontAdapter().getFont());
        this.label.setForeground(UIManager.getColor("BladeTabs.foreground"));
        this.label.putClientProperty("noDistinctFg", Boolean.TRUE);
        this.label.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
        this.label.setHorizontalAlignment(SwingConstants.CENTER);
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // The label must be added before mouse listeners are added to this panel, since the
        // overridden listener methods reach only children present at that time.
        add(this.label);
        // Fills the label at once; the color scheme is still null here, so only the title is set.
        refresh();
    }


    @Override
    public void setForeground(Color fg) {
        super.setForeground(fg);

        // the label is still null while the superclass constructor runs
        if (this.label != null) {
            this.label.setForeground(fg);
        }
    }

    @Override
    public void refresh() {
        this.label.setText(this.model.getTitle(this.index));

        // setColorScheme does not call refresh, so a new scheme shows only on the next refresh
        // call.
        if (getColorScheme() != null) {
            this.label.setForeground(getColorScheme().getTextColor());
        }
    }
}
