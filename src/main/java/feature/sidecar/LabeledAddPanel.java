/*
 * Variant of the add panel that lays out a section header and one row holding a name label, the
 * text field and an add button, with no back-link footer. It inherits SimpleAddPanel's empty
 * initial text and its add-by-name step.
 */
package feature.sidecar;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * An add panel with a labeled text field
 */
@SuppressWarnings("serial")
public class LabeledAddPanel<W extends SidecarFrame<D,I>, D extends SidecarItem<I>, I> extends SimpleAddPanel<W, D, I> 
{
	@Override
	public Component getFooter()
	{
		return null;
	}

	public LabeledAddPanel(W owner, SidecarItemStore<W, D, I> store)
	{
		super(owner, store);
		// Builds the content at once in the constructor, so the panel is filled even before the
		// frame shows it.
		onShown();
	}
	
	@Override
	protected JPanel createContentPanel()
	{
		JPanel cp = new JPanel();
		cp.setOpaque(false);
		cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));
    JComponent group = this.createSectionHeader(ChainTags.NEW_ITEM_SECTION, null);
		cp.add(group);
		cp.add(createInputPanel());
		cp.add(createSmallGap());
		return cp;
	}
	
  @Override
  protected JPanel createInputPanel() {
    JPanel cp = new JPanel();
    cp.setLayout(new BoxLayout(cp, BoxLayout.X_AXIS));
    cp.setOpaque(false);
    // Goes through setInput because the field is private to AddItemPanel, and submit reads it from
    // there.
    setInput(createInputField());
    int hPadding = ComponentFactory.STANDARD_GAP.width;
    // Left and right padding equal the width of ComponentFactory's standard gap.
    cp.setBorder(new EmptyBorder(0, hPadding, 0, hPadding));
    JLabel label = createLabel(ChainTags.NAME_LABEL.getText(":"));
    cp.add(label);
    cp.add(getInput());
    Component gap = ComponentFactory.createHorizontalGap();
    cp.add(gap);
    cp.add(createButton(ChainTags.ADD.getText()));
    return cp;
  }
}
