/*
 * Builds a horizontal row of BladeTab buttons, each made by the owning BladeTabs and laid out by
 * StripLayout, followed by one overflow button from owner.createGroupBar. Every tab's panel gets a
 * TabStripMouseListener that carries its index. That listener writes the released index back
 * through the static helpers at the bottom, so selectedIndex here tracks the last released tab,
 * not the model. Fonts are pushed to all tabs and the overflow button together.
 */
package veldaren.plaf.blade;

import feature.font.FontAdapter;
import feature.font.FontType;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class TabStrip extends JPanel {
    public static final int STRUT_WIDTH = 6;
    private final BladeTabs owner;
    private final int minWidth;
    private final int maxWidth;
    private final int spacing;
    private final List<BladeTab> tabs;
    private final PopupTabButton overflowTab;
    /**
     * -1 means no tab has been released yet.
     */
    private int selectedIndex = -1;


    public List<BladeTab> getTabs() {
        return tabs;
    }


    public PopupTabButton getOverflowTab() {
        return overflowTab;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }


    public int getMinWidth() {
        return minWidth;
    }


    public int getMaxWidth() {
        return maxWidth;
    }


    public int getSpacing() {
        return spacing;
    }


    public BladeTabs getOwner() {
        return owner;
    }


    public void setSelectedIndex(int idx) {
        this.selectedIndex = idx;
    }


    public TabStrip(BladeTabs owner, int minWidth, int maxWidth, int spacing) {
        this.maxWidth = maxWidth;
        this.spacing = spacing;
        this.minWidth = minWidth;
        this.tabs = new ArrayList<BladeTab>();
        this.owner = owner;
        // Created before rebuildTabs but added after it, so the overflow button follows every tab
        // in child order.
        this.overflowTab = owner.createGroupBar();
        setLayout(new StripLayout(this, null));
        // Passes maxWidth and spacing as the index bounds, so tabs are built for indexes from
        // maxWidth up to spacing minus one, and none when spacing is not larger.
        rebuildTabs(maxWidth, spacing);

        // Separates the last tab from the overflow button, because rebuildTabs puts struts only
        // between tabs.
        if (owner.isOpaqueTab()) {
            add(Box.createHorizontalStrut(6));
        }

        add(this.overflowTab);
        setOpaque(false);
        setBackground(owner.getBackground());
        updateFont(FontType.GLOBAL.bladeFontAdapter());
    }


    /**
     * Child order is a 3-pixel strut when the owner is selectable, then the tabs, with 6-pixel
     * struts between them when tabs are opaque. For bounds 0 and 3 that gives tab 0, strut, tab 1,
     * strut, tab 2.
     */
    private void rebuildTabs(int visibleTabs, int tabWidth) {
        // Old tabs are destroyed before the list is cleared so each one gets its destroy call.
        destroyTabs(this.tabs);
        this.tabs.clear();

        if (getOwner().isSelectable()) {
            add(Box.createHorizontalStrut(3));
        }

        for (int i = visibleTabs; i < tabWidth; i++) {
            BladeTab tab = createTab(i);
            add(tab);

            if (i < tabWidth - 1 && getOwner().isOpaqueTab()) {
                add((JComponent)Box.createHorizontalStrut(6));
            }

            this.tabs.add(tab);
        }
    }


    private void destroyTabs(List<BladeTab> oldTabs) {
        if (oldTabs == null) {
            return;
        }

        for (BladeTab tab : oldTabs) {
            tab.destroy();
        }
    }


    private BladeTab createTab(int i) {
        BladeTab btn = getOwner().createTabButton(i);
        // The listener goes on the tab's panel, whose overridden addMouseListener spreads it to
        // that panel's current children.
        btn.getPanel().addMouseListener(new TabStripMouseListener(this, btn, i));
        // onAttach runs after the listener is added, so the panel's hook sees it already
        // installed.
        btn.getPanel().onAttach(btn);
        return btn;
    }


    public void deselectAll() {
        for (BladeTab _tab : this.tabs) {
            _tab.setSelected(false);
            _tab.repaint();
        }
    }


    public void updateFont(FontAdapter font) {
        for (BladeTab _tab : this.tabs) {
            _tab.applyFont(font);
        }

        this.overflowTab.applyFont(font);
        // revalidate is needed because a font change alters the preferred sizes the layout uses.
        revalidate();
    }


    static BladeTabs ownerOf(TabStrip strip) {
        return strip.owner;
    }


    /**
     * Returns the stored value so callers can use it in the same expression.
     */
    static int storeSelectedIndex(TabStrip strip, int idx) {
        strip.selectedIndex = idx;
        return idx;
    }


    static int selectedIndexOf(TabStrip strip) {
        return strip.selectedIndex;
    }
}
