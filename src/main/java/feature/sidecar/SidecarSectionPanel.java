/*
 * Shows a store's items as a filterable list of clickable rows under a header. The constructor
 * calls rebuild, which resets the filter, builds the header (with a search field only when the
 * store can edit), creates a fresh list panel and fills it. Search text then comes back through
 * setFilterText into populateItems, which clears and refills that same list panel. Subclasses
 * change behaviour through the header, population, empty-label and onSelectionChanged hooks.
 */
package feature.sidecar;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.ChartUtils;

import scanner.sidecar.vehicle.ActionLabel;
import scanner.sidecar.vehicle.BaseSearchField;
import scanner.sidecar.vehicle.CountBadge;
import scanner.sidecar.vehicle.HeaderFactory;
import scanner.sidecar.vehicle.IconButton;
import scanner.sidecar.vehicle.WidthLayout;

import feature.font.FontManager;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

@SuppressWarnings("serial")
public class SidecarSectionPanel<W extends SidecarFrame<D, I>, D extends SidecarItem<I>, I> extends
        SidecarPanel<W, D, I> {

    /**
     * Replaced on each rebuild; populateItems only empties and refills it.
     */
    private SidecarPanel<W, D, I> listPanel;
    /**
     * Null or empty means no filtering; every rebuild resets it to null.
     */
    private String filterText;
    /**
     * Null when the store cannot edit; populateItems hides it whenever the item list is empty.
     */
    private BaseSearchField searchField;

    protected SidecarPanel<W, D, I> getListPanel() {
        return listPanel;
    }
    
    protected void setSearchField(BaseSearchField searchField) {
        this.searchField = searchField;
    }

    public SidecarSectionPanel(W owner, SidecarItemStore<W, D, I> store) {
        super(ChainTags.SECTION_TITLE.getText(), owner, store);
        rebuild();
    }

    /**
     * The header is added first so it sits above the list. populateItems fills the list panel
     * before the emptiness check, even though an empty list is then replaced by the prompt label.
     */
    protected void rebuild() {
        removeAll();
        filterText = null;
        buildHeader();
        listPanel = new SidecarPanel<>(ChainTags.SECTION_TITLE.getText(), getOwner(), getStore());
        List<D> items = getStore().getItems();
        populateItems(items);
        if (items.isEmpty()) {
            addComponent(createEmptyLabel());
        } else {
            // A non-empty list is wrapped with a size of 180 scaled to the panel's font.
            addComponent(HeaderFactory.wrap(listPanel, FontManager.scaledSize(180, getFont())));
        }
    }
    
    protected JLabel createEmptyLabel() {
        return createLabel(getStore().getPromptTag().getText());
    }

    protected void buildHeader() {
        JPanel headerPanel = new JPanel();
        // Uses the same 60-pixel margin off the owner width that the bordered variant uses for
        // wrapping.
        headerPanel.setLayout(new WidthLayout(getOwner().getWidth() - 60));
        headerPanel.setOpaque(false);
        headerPanel.add(createHeaderLabel(getStore().getAddTag().getText()));
        if (getStore().canEdit()) {
            searchField = new SidecarSearchField(this);
            searchField.setFontType(getOwner().getFontType());
            headerPanel.add(searchField);
        } else {
            headerPanel.add(Box.createHorizontalBox());
        }
        add(headerPanel);
        addHalfGap();
    }

    /**
     * Filtering reruns populateItems on the store's full item list instead of rebuilding, so the
     * header and search field stay in place while the user types.
     */
    protected void setFilterText(String filterText) {
        this.filterText = filterText;
        populateItems(getStore().getItems());
    }

    protected void populateItems(List<D> items) {
        listPanel.removeAll();

        // The scan stops at the first item the store does not contain. If one exists, the shared
        // badge gets the disabled-foreground highlight colour instead of the plain highlight
        // colour.
        boolean anyNotContained = false;
        for (D item : items) {
            boolean contained = getStore().contains(item);
            if (!contained) {
                anyNotContained = true;
                break;
            }
        }
        // One badge, built from the current filter text, is shared by every row added in this
        // pass.
        CountBadge countBadge = new CountBadge(filterText);
        countBadge
                .setColor(anyNotContained ? getThemeColor(".highlight.disabledForeground")
                        : getThemeColor(".highlight"))
                .setFontStyle(3);

        boolean haveItems = false;
        // The field is hidden when the store has no items, whatever the filter is.
        if (searchField != null) {
            searchField.setVisible(!items.isEmpty());
        }
        // The separator gap is a spacer button's preferred width plus 5, the same width every row
        // reserves in its leading slot.
        int hGap = createSpacer().getPreferredSize().width + 5;
        for (D item : items) {
            boolean labelVisible = isItemVisible(item);
            if (labelVisible) {
                // separator between consecutive visible items
                if (haveItems && getStore().isEmpty2()) {
                    listPanel.addHeaderBar(hGap);
                }
                // Set after the check, so the first visible row never gets a bar before it.
                haveItems = true;
                addItemRow(listPanel, item, new SelectItemListener(this, item),
                        new ApplyItemListener(this, item), countBadge);
            }
        }
        // Needed because rows were added to a panel that may already be displayed.
        listPanel.revalidate();
        listPanel.repaint();
    }

    protected boolean isItemVisible(D item) {
        // Case-insensitive substring test on the item name. For example, filter "ab" keeps "Cabin"
        // because "cabin".indexOf("ab") is 1. When ChartUtils reports the filter as empty, every
        // item is kept.
        if (ChartUtils.isNotEmpty(filterText)) {
            int index = item.getName().toLowerCase().indexOf(filterText.toLowerCase());
            if (index == -1) {
                return false;
            }
        }
        return true;
    }

    private IconButton createSpacer() {
        IconButton button = new IconButton();
        button.setFontType(getOwner().getFontType());
        button.setOpaque(false);
        return button;
    }

    private void addItemRow(SidecarPanel<W, D, I> panel, D item, ActionListener selectListener,
            ActionListener applyListener, CountBadge countBadge) {
        boolean itemSaved = getStore().contains(item);
        // Only items the store already contains, and only when the store allows removal, get a
        // live spacer button; the others get a strut of the same width so the labels line up.
        boolean isMultiSelect = getStore().canRemove() ? itemSaved : false;
        IconButton spacerButton = createSpacer();
        ActionLabel label =
                createActionLabel(item.getName(), selectListener, itemSaved, item.getDescription());
        label.setCountBadge(countBadge);

        veldaren.layout.RowLayout rowLayout = new veldaren.layout.RowLayout(0);
        rowLayout.setStretch(false);
        JPanel rowPanel = new JPanel(rowLayout);
        rowPanel.setOpaque(false);
        if (isMultiSelect) {
            rowPanel.add(spacerButton);
        } else {
            rowPanel.add(ComponentFactory.createHorizontalStrut(spacerButton.getPreferredSize().width));
        }
        rowPanel.add(label);
        panel.add(rowPanel);
        // The spacer doubles as the apply button. It starts hidden, and one hover adapter, given
        // that button, is attached to the row, the button and the label.
        if (isMultiSelect) {
            IconButton doneButton = spacerButton;
            doneButton.addActionListener(applyListener);
            doneButton.setVisible(false);
            PopupHoverAdapter hoverAdapter = new PopupHoverAdapter(this, doneButton);
            rowPanel.addMouseListener(hoverAdapter);
            doneButton.addMouseListener(hoverAdapter);
            label.addMouseListener(hoverAdapter);
        }
    }

    /**
     * The item is removed from the store before the subclass hook runs, so the hook sees the store
     * after removal; the owner is closed last.
     */
    public void selectItem(D item) {
        getStore().removeItem(item);
        onSelectionChanged();
        getOwner().closePermanently();
    }

    protected void onSelectionChanged() {}
}
