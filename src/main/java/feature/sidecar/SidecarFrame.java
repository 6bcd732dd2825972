/*
 * Sidecar dialog that holds one item store and a multi-select setting, both read by its panels.
 * The constructor sets the watchlist font, stores both values and shows the panel from
 * createContent before returning, so a subclass override of createContent runs before any subclass
 * fields are initialised. updateSize scales the 380-pixel default width and the default height by
 * a ScaleFactor from FontScaling, comparing the ideal font with one derived at the initial size.
 * dispose also destroys the content panel.
 */
package feature.sidecar;

import trader.workspace.FontScaling;
import feature.font.FontType;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;

import belvalio.ScaleFactor;

import veldaren.sidecar.DefaultSidecarPlacement;
import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarPlacement;

public class SidecarFrame<D extends SidecarItem<I>, I> extends SidecarDialog
{
	private final boolean multiSelect;
	private final SidecarItemStore<SidecarFrame<D,I>, D, I> store;
	
	public boolean isMultiSelectEnabled() 
  {
    boolean multiSelect = this.multiSelect;
    if (SidecarPanel.inverted)
      multiSelect = !multiSelect;
    return multiSelect;
  }
	
	/**
	 * Returns the flag exactly as given to the constructor. createTextField reads this getter,
	 * while AddItemPanel's title uses isMultiSelectEnabled.
	 */
	public boolean isMultiSelect()
	{
		return multiSelect;
	}
	
	protected SidecarItemStore<SidecarFrame<D,I>, D, I> getStore()
	{
		return store;
	}
	
	@Override
	public FontType getFontType()
	{
		return FontType.WATCHLIST;
	}

  @Override
  public int getDefaultWidth() {
    return 380;
  }
	
	public SidecarFrame(JFrame owner, SidecarItemStore<SidecarFrame<D,I>, D, I> store, boolean multiSelect, Object args)
	{
		// Uses a DefaultSidecarPlacement built for the owner window.
		this(owner, store, multiSelect, args, new DefaultSidecarPlacement(owner));
	}
	
	public SidecarFrame(JFrame owner,SidecarItemStore<SidecarFrame<D,I>, D, I> store, boolean multiSelect, Object args, SidecarPlacement placement)
	{
		super(owner, placement);
		// The font is set before the content is created, because panels copy the owner's font in
		// their constructors.
		setFont(getFontType().font());
		this.store = store;
		this.multiSelect = multiSelect;
		// args is only passed on to createContent; the default implementation ignores it.
		getContentPanel().showContent(createContent(args));
	}
	
	protected SidecarContentPanel createContent(Object args)
	{
		return new SidecarContainerPanel<>(this, store);
	}

	@Override
	protected void updateSize()
	{
		Font idealFont = getFontType().font();
		Font initialFont = idealFont.deriveFont((float) getFontType().getInitialFontData().getSize());
		ScaleFactor sf = new ScaleFactor(FontScaling.getScale(initialFont, idealFont));
		setSize(sf.scale(new Dimension(getDefaultWidth(), getDefaultHeight()))); 
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		// The content panel is destroyed after the dialog itself has been disposed.
		getContentPanel().destroy();
	}
}
