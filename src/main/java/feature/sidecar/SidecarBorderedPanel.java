/*
 * Section panel variant that lays its item list out in wrapping rows with side padding and pads
 * the empty-list label the same way. Its header holds the bar search field and is built through
 * the shared section-header helper instead of the parent's header row.
 */
package feature.sidecar;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import scanner.sidecar.WrapLayout;
import scanner.sidecar.vehicle.BaseSearchField;

public class SidecarBorderedPanel<W extends SidecarFrame<D, I>, D extends SidecarItem<I>, I> extends
        SidecarSectionPanel<W, D, I> {

    private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(0, 10, 0, 10);

    public SidecarBorderedPanel(W owner, SidecarItemStore<W, D, I> store) {
        super(owner, store);
    }

    @Override
    protected void rebuild() {
        super.rebuild();
    }

    @Override
    protected void populateItems(List<D> items) {
        // The layout is given the owner window's width less 60 and is replaced on every populate,
        // so a resized window gets a fresh width before the parent adds rows.
        getListPanel().setLayout(
                new WrapLayout(4, getOwner().getWidth() - 60, 5));
        getListPanel().setBorder(EMPTY_BORDER);
        super.populateItems(items);
    }
    
    @Override
    protected JLabel createEmptyLabel() {
        JLabel label = super.createEmptyLabel();
        label.setBorder(EMPTY_BORDER);
        return label;
    }

    @Override
    protected void buildHeader() {
        // Stays null when the store cannot edit, so no search field is registered and
        // populateItems has none to show or hide.
        BaseSearchField header = null;
        if (getStore().canEdit()) {
            header = new SidecarBarSearchField(this);
            header.setFontType(getOwner().getFontType());
            setSearchField(header);
        }
        add(createSectionHeader(getStore().getAddTag(), header));
    }
}
