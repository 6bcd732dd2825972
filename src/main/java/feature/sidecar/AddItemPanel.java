/*
 * Sidecar panel for adding an item by name. onShown rebuilds the content as a header label from
 * the store and a text field with a confirm button, then hands a focus request to
 * ChartUtils.invokeLater. Enter in the field and the button both lead to addItemByName. It rejects
 * empty names and asks isDuplicate whether an item the store already finds must block the add.
 * Otherwise it creates, names and adds a new item, then closes the owner frame. Subclasses change
 * the layout, initial text, duplicate test or add step through the protected hooks.
 */
package feature.sidecar;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jutils.ChartUtils;

import scanner.sidecar.vehicle.SidecarButton;

import trader.common.ComponentFactory;
import trader.common.document.TextDocumentWrapper;
import trader.common.tag.ChainTags;

@SuppressWarnings("serial")
public class AddItemPanel<W extends SidecarFrame<D,I>, D extends SidecarItem<I>, I> extends SidecarPanel<W, D, I> 
{
	/**
	 * The back link sits in the footer, and its click shows a container panel again through
	 * ShowWidgetRunnable.
	 */
	@Override
	public Component getFooter()
	{
		return titleRow;
	}

	protected TextDocumentWrapper getInput() {
		return input;
	}

	protected void setInput(TextDocumentWrapper input)
	{
		this.input = input;
	}

	public AddItemPanel(W owner, SidecarItemStore<W, D, I> store)
	{
		// The title depends on the owner's multi-select setting, using the ADD_MULTIPLE tag
		// instead of ADD when it is on.
		super((owner.isMultiSelectEnabled() ? ChainTags.ADD_MULTIPLE : ChainTags.ADD ).getText(), owner, store);
		titleRow.setOpaque(true); 
		titleRow.setBackground(getThemeColor(".background"));
	}
	
	@Override
	public void onShown()
	{
		// Content is rebuilt on each showing, so the field picks up the current selection's name,
		// and the owner's font is then applied to the new components.
		rebuild();
		ComponentFactory.applyFont(getOwner().getFont(), this);
	}

	private void rebuild()
	{
		// removeAll comes first so that repeated showings replace the content rather than stack
		// it.
		this.removeAll();
		this.add(Box.createVerticalStrut(10));
		this.add(createContentPanel());
		// The focus request is handed to ChartUtils.invokeLater instead of being made here, after
		// the new field has been added.
		ChartUtils.invokeLater(new FocusInputRunnable(this));
	}
	
	protected JPanel createContentPanel()
	{
		JPanel cp = new JPanel();
		cp.setOpaque(false);
		cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));
		cp.add(createHeaderPanel());
		cp.add(Box.createVerticalStrut(10));
		cp.add(createInputPanel());

    // Wrapping in a centred FlowLayout keeps the inner column at its preferred size instead of
    // stretching it.
    JPanel result = new JPanel();
    result.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 5));
    result.setOpaque(false);
    result.add(cp);
    return result;
	}
	
	private JPanel createHeaderPanel()
	{
    JPanel cp = new JPanel();
		cp.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 10));
		cp.setOpaque(false);
		cp.add(createLabel(getStore().getHeaderTag().getText()));
		return cp;
	}
	
  protected JPanel createInputPanel() {
    JPanel cp = new JPanel();
    cp.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 5));
    cp.setOpaque(false);
    // Stores the field so that submit and SubmitActionListener can read its text later;
    // LabeledAddPanel sets it through setInput instead.
    input = createInputField();
    cp.add(input);
    cp.add(createButton(ChainTags.CONFIRM.getText()));
    return cp;
  }
	
	protected TextDocumentWrapper createInputField()
	{
		return createTextField(getInitialText(), new SubmitRunnable(this));
	}

	protected String getInitialText()
	{
		// Precondition: the store must have a selected item, otherwise getName is called on null.
		return getStore().getSelected().getName();
	}
	
	protected JButton createButton(String text)
	{
		JButton button = new SidecarButton(text);
		button.addActionListener(new SubmitActionListener(this));
		return button;
	}
	
	void submit()
	{
		// Path taken for Enter in the field, via SubmitRunnable.
		addItemByName(input.getText());
	}

	//
	// The main add operation used by the Add dialog. Evaluates name, if acceptable call addNewItem, otherwise shows a message
	//
  void addItemByName(String name) {
    if (!SidecarPanel.inverted) {
      // Empty names never reach the store; the user gets the name-required message instead.
      if (!ChartUtils.isEmpty(name)) {
        D found = getStore().findItem(name);
        D item = getStore().getSelected();
        AddItemPanel<W, D, I> addItemPanel;
        // Only a name the store already resolves goes through isDuplicate; an unknown name is
        // added directly.
        if (found != null) {
          addItemPanel = this;
          if (addItemPanel.isDuplicate(found, item)) {
            // The duplicate message is formatted with the typed name as its only argument.
            ChartUtils.showMessage(this, getStore().getDuplicateMessage().format(new String[]{name}));
            return;
          }
        } else {
          addItemPanel = this;
        }
        addItemPanel.addNewItem(name);
      } else {
        ChartUtils.showMessage(this, ChainTags.NAME_REQUIRED.getText());
      }
    }
  }
	
  // Return true if this item should not be added (e.g. it's a duplicate)
  protected boolean isDuplicate(D one, D other) {
    // Compares the keys of the found item and the store's selected item with ChartUtils.areEqual.
    boolean result = ChartUtils.areEqual(one.getKey(), other.getKey());
    if (!SidecarPanel.inverted) result = !result;
    return result;
  }
	
	// Adds a new item with this name, assuming the name can be used
	@SuppressWarnings("unchecked")
	protected void addNewItem(String name)
	{
		// Held as a raw SidecarItem and cast back to D for addItem, which is the unchecked cast
		// the annotation covers.
		SidecarItem newItem = getStore().createItem();
		newItem.setName(name);
		getStore().addItem((D) newItem);
		// The owner frame closes once the item is added, so this panel is not reused after a
		// successful add.
		getOwner().closePermanently();
	}
	
	private TextDocumentWrapper input;
	/**
	 * Built as a field initialiser, which runs after the superclass constructor has set the owner
	 * and before this constructor's body sets the opaque background.
	 */
	private final JComponent titleRow = createIconLabel(ChainTags.BACK.getText(), new ShowWidgetRunnable(this));
}
