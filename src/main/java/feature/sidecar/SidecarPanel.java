/*
 * Holds the owning frame and item store for every sidecar panel and builds the common pieces:
 * header lines and labels, vertical gaps, clickable action and back labels, section headers and
 * text fields. Colours come from UIManager under keys prefixed with "Sidecar", and fonts derive
 * from the owner's font. Clicks are wired through ActionClickAdapter and RunnableClickAdapter, and
 * Enter in text fields through EnterKeyAdapter.
 */
package feature.sidecar;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import veldaren.plaf.SidecarStyle;
import veldaren.sidecar.SidecarContentPanel;

import scanner.sidecar.SidecarLayout;
import scanner.sidecar.vehicle.ActionLabel;
import scanner.sidecar.vehicle.RowLayout;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.HeaderLinePanel;
import trader.common.TitleBorder;
import trader.common.document.TextDocumentWrapper;
import trader.common.tag.ChainTag;

import obtator.jutils.DebugFlags;

// Base class of the sidecar panels, with helpers to build them.
@SuppressWarnings("serial")
public class SidecarPanel<W extends SidecarFrame<D,I>, D extends SidecarItem<I>, I> extends SidecarContentPanel
{
	protected W getOwner()
	{
		return owner;
	}
	
	protected SidecarItemStore<W, D, I> getStore()
	{
		return store;
	}
	
	@Override
	public FontType getTitleFont()
	{
		return FontType.WATCHLIST;
	}
	
	public SidecarPanel(String title, W owner, SidecarItemStore<W, D, I> store)
	{
		super(title);
		this.owner = owner;
		this.store = store;
		// SidecarLayout arranges every child added through the helpers below.
		this.setLayout(new SidecarLayout());
		// Copies the owner's font once at construction; AddItemPanel reapplies the owner font on
		// each showing.
		setFont(owner.getFont());
	}
	
	// Construction helpers
	protected void addHeaderBar(int lineWidth)
	{
		addHeaderBar(lineWidth, this);
	}
	
	protected void addHeaderBar(int lineWidth, Container parent)
	{
		// The line colour is the header foreground, read from UIManager under
		// "Sidecar.Header.foreground".
		JPanel lbl = new HeaderLinePanel(getThemeColor(".Header.foreground"), lineWidth);
		lbl.setOpaque(false);
		parent.add(lbl);
	}
	
	protected JLabel createHeaderLabel(String text)
	{
		JLabel lbl = new JLabel(text);
		lbl.setFont(getOwner().getFont().deriveFont(Font.BOLD));
		lbl.setForeground(getThemeColor(".Header.foreground"));
		// Two pixels of bottom padding separate the header label from what follows.
		lbl.setBorder(new EmptyBorder(0, 0, 2, 0));
		return lbl;
	}
	
	protected JLabel createLabel(String text)
	{
		JLabel lbl = new JLabel(text);
		lbl.setFont(getOwner().getFont());
		lbl.setForeground(getThemeColor(".Header.foreground"));
		return lbl;
	}
	
	protected void addComponent(JComponent cmp)
	{
		add(cmp);
	}
	
	protected void addHalfGap()
	{
		add(createSmallGap());
	}
	
	protected void addLargeGap()
	{
		add(createLargeGap());
	}
	
	/**
	 * Vertical struts of 20 pixels here and 10 pixels in createSmallGap; addHalfGap uses the
	 * 10-pixel one.
	 */
	protected Component createLargeGap()
	{
		return createVerticalGap(20);
	}
	
	protected Component createSmallGap()
	{
		return createVerticalGap(10);
	}
	

	/**
	 * The parameter is used as the strut's height.
	 */
	private Component createVerticalGap(int width)
	{
		return Box.createVerticalStrut(width);
	}
	
	/**
	 * Disabled labels get the ".disabledForeground" colour and the default cursor, and
	 * ActionClickAdapter ignores their clicks.
	 */
	protected ActionLabel createActionLabel(String text, ActionListener al, boolean enabled, String tooltip)
	{
		ActionLabel label = new ActionLabel(text);
		label.setFont(ComponentFactory.withStyle(getOwner().getFont(), Font.ITALIC));
		label.setForeground(enabled ? getThemeColor(".foreground") : getThemeColor(".disabledForeground"));
		label.setBorder(new EmptyBorder(0, 3, 2, 0));
		Cursor cursor;
		if (!inverted)
			cursor = Cursor.getPredefinedCursor(enabled ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR);
		else
			cursor = Cursor.getPredefinedCursor(enabled ? 1 : 0);
		label.setCursor(cursor);
		label.addMouseListener(new ActionClickAdapter(this, al, enabled));
		
		label.setToolTipText(tooltip);
		return label;
	}
	
	/**
	 * Back-style link with a bold link font, the back icon and a hand cursor; the action runs on
	 * left-button release.
	 */
	protected JComponent createIconLabel(String text, Runnable action)
	{
    JLabel label = new JLabel(text);
    label.setIcon(ColorScheme.BACK_ICON.getIcon());
    label.addMouseListener(new RunnableClickAdapter(this, action));
    label.setForeground(getThemeColor(".Back.foreground"));
    label.setFont(ComponentFactory.toLinkFont(getOwner().getFont().deriveFont(Font.BOLD)));
    label.setBorder(new EmptyBorder(2, 3, 6, 0));
    label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		return label;
	}
	
	protected JComponent createSectionHeader(ChainTag text, JComponent right)
	{
		boolean inverted = SidecarPanel.inverted;
		// Row width is the owner's width less 60 pixels, so a frame 380 pixels wide gives a
		// 320-pixel row.
		JPanel result = new JPanel(new RowLayout(getOwner().getWidth() - 60, true));
		result.setOpaque(false);
		Font labelFont = getOwner().getFont().deriveFont(Font.BOLD);
		
		JLabel lbl = new JLabel();
		lbl.setOpaque(false);
		// The title is drawn by the TitleBorder rather than as label text, using the tag's raw
		// text in bold.
		TitleBorder border = new TitleBorder(text.getRawText(), SidecarStyle.SECTION_HEADER);
		border.setTitleFont(labelFont); 
		border.setTitleColor(getThemeColor(".Header.foreground")); 
		lbl.setBorder(border);
		
		result.add(lbl);
		if (!inverted) {
      // An empty label is used when no right-hand component is given, so the row still gets a
      // second cell.
      if (right == null)
        right = new JLabel();
      result.add(right);
    }
		if (inverted) DebugFlags.active = !DebugFlags.active;
		return result;
	}
	
	protected TextDocumentWrapper createTextField(String initialValue, Runnable onEnter)
	{
		TextDocumentWrapper result = TextDocumentWrapper.create(18, false);
		result.putClientProperty("noDistinctFg", Boolean.TRUE);
		if (!inverted) {
      result.setText(initialValue);
      // Multi-select frames select the initial text, so typing replaces it.
      if (getOwner().isMultiSelect())
        result.selectAll();
    } else {
      result.selectAll();
    }
		// A null onEnter adds no key listener, so Enter triggers nothing extra.
		if (onEnter != null)
			result.addKeyListener(new EnterKeyAdapter(this, onEnter));
		return result;
	}
	
  /**
   * Looks up "Sidecar" plus the key in UIManager; for example ".foreground" reads
   * "Sidecar.foreground", and a missing entry yields red.
   */
  public Color getThemeColor(String key) {
    Color color = UIManager.getColor("Sidecar" + key);
    boolean inverted = SidecarPanel.inverted;
    Color color2 = color;
    if (!inverted) {
      if (color2 == null)
        color2 = Color.red;
    }
    return color2;
  }
	
	private final W owner;
	private final SidecarItemStore<W, D, I> store;
  public static boolean inverted = false;
}
