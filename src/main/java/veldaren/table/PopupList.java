package veldaren.table;

import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JList;

import jclient.AppContext;

import veldaren.plaf.ColorTheme;

import jutils.ChartUtils;

import trader.workspace.predefined.Screens;

/**
 * The popup list panel with header.<br>
 * An instance of the class is added as list-popup into {@link PopupListCombo}.
 * @param <V> an object corresponding to list entry 
 */
public class PopupList<V> extends BasePopup<V> {

	/**
	 * The direction for moving forward (down, to the next list entry)
	 * @see #selectNext()
	 */
	private static final int STEP_FORWARD = 1;
	/**
	 * The direction for moving backward (up, to the previous list entry)
	 * @see #selectPrevious()
	 */
	private static final int STEP_BACK = -1;
	/**
	 * The default height of popup if list is empty. 
	 */
	private static final int DEFAULT_HEIGHT = 15 * 6 + 2;

	/**
	 * The header panel of the list.
	 */
	private final HeaderPanel headerPanel;

	/** the listener which provides mouse events processing for popup list */
	private veldaren.wrapper.MouseInputHandler mouseHandler = new PopupListMouseHandler(this);

	
	// helper methods

	/**
	 * @return the application context which provides user's settings
	 */
	private static final AppContext getSession() {
		return AppContext.getInstance();
	}

	/**
	 * @return <CODE>true</CODE> if popup list is left aligned considering current workspace settings
	 */
	public static final boolean isLeftAligned() {
		// The initial true is overwritten at once. The result is true only when popup alignment is
		// enabled and the layout is not right-aligned.
		boolean leftAligned = true;
		leftAligned = getSession().getUserSettings().isPopupAlignmentEnabled();
		if (leftAligned) {
			leftAligned = !getSession().getWorkspace().getLayoutSettings().isRightAligned();
		}
		return leftAligned;
	}

	/**
	 * @return <CODE>true</CODE> if popup list is below-aligned considering current workspace settings
	 */
	public static final boolean isBelowAligned() {
		// Same rule as isLeftAligned: true only when popup alignment is enabled and the layout is
		// not above-aligned.
		boolean alignBelow = true;
		alignBelow = getSession().getUserSettings().isPopupAlignmentEnabled();
		if (alignBelow) {
			alignBelow = !getSession().getWorkspace().getLayoutSettings().isAboveAligned();
		}
		return alignBelow;
	}


	// construction

	/**
	 * Creates new popup list instance for the combo, with a header panel,
	 * cell renderer and mouse handler.
	 * @param combo the parent combo-box instance
	 * @see #showPopup(Window, Point, Font)
	 */
	public PopupList(PopupListCombo<V> combo) {
		super(combo, false);
		// HeaderPanel ignores its handler argument, so null changes nothing here.
		this.headerPanel = new HeaderPanel(null);
		getList().setCellRenderer(new PopupListCellRenderer(this));
		// One handler is registered for both button and motion events on the list.
		getList().addMouseListener(mouseHandler);
		getList().addMouseMotionListener(mouseHandler);
	}


	// implementation

	/**
	 * Shows this pop-up window with the owner window and font. Widest entry of list model is searched
	 * to obtain the popup width. Popup position is calculated using current self-combo-box
	 * bounds.
	 * @param owner the top-level window which is parent to the popup window
	 * @param location the popup position, updated in place
	 * @param font the font used to measure list entries
	 */
	public void showPopup(Window owner, Point location, Font font) {
		// An empty list uses DEFAULT_HEIGHT. Otherwise the height is the list's preferred height
		// plus 2 pixels.
		double popupHeight = DEFAULT_HEIGHT;
		JList list = getList();
		if (list.getModel().getSize() > 0) {
			popupHeight = list.getPreferredSize().height + 2;
		}
		double maxStringWidth = 0.0;
		int selectedIndex = 0;
		// The width is the widest display text measured in the given font. It stays 0.0 for an
		// empty list.
		for (int i = 0; i < list.getModel().getSize(); i++ ) {
			maxStringWidth = Math.max(maxStringWidth,
					feature.font.TextMeasure.getWidth(ChartUtils.toDisplayText(list.getModel().getElementAt(i)), font));
		}
		selectedIndex = list.getSelectedIndex();
		
        //set list colors:
        list.setBackground(ColorTheme.getCurrent().getListBackground());
        list.setForeground(ColorTheme.getCurrent().getListForeground());

        int startIndex = (getInitialIndex() == -1) ? selectedIndex : getInitialIndex();
		showIndex(startIndex);

		// With invoker bounds, the point starts at the invoker's bottom-left and then shifts right
		// by the invoker width. The popup is at least as wide as the invoker. Without bounds, the
		// caller's point is offset by 30 and 5.
		Rectangle bounds = getInvoker().getBounds();
		if (bounds != null) {
			location.x = bounds.x;
			location.y = bounds.y + bounds.height;

			maxStringWidth = Math.max(maxStringWidth, bounds.getSize().width);
			location.x += bounds.width;
		} else {
			location.x += 30;
			location.y += 5;
		}
		// This centers the popup vertically on the point. The compound assignment truncates to
		// int: a 92-pixel popup at y=200 starts at 154, and a 93-pixel popup starts at 153.
		location.y -= popupHeight / 2.;

		// The location is clamped to the screen before the popup opens.
		adjustPosition(owner, location, (int) popupHeight);
		openPopup(owner, (int) maxStringWidth, (int) popupHeight, location);
	}

	/**
	 * Adjust position of the popup to keep it within the screen bounds if
	 * possible.
	 * 
	 * @param owner the top-level window which is parent to the popup window
	 * @param p the new location for the popup list
	 * @param popupHeight the height of the popup
	 */	
	@Override
	protected void adjustPosition(Window owner, Point p, int popupHeight) {
		// The limits are the usable area of the screen that holds the owner window.
		Rectangle container = Screens.getInstance().getScreen(owner.getBounds()).getUsableBounds();

		int bottom = container.y + container.height;
		// The bottom check comes first. The extent is the list's preferred height plus 4, so a
		// bottom of 1040 and a 300-pixel list cap p.y at 736. The top is clamped only when the
		// popup fits below.
		if (p.y + getList().getPreferredSize().height + 4 > bottom) {
			p.y = bottom - (getList().getPreferredSize().height + 4);
		} else if (p.y < container.getLocation().y) {
			p.y = container.getLocation().y;
		}
	}

	
	/**
	 * Shifts selection of the list one item towards end of list. At the last item the
	 * last item is selected again if the base popup accepts the step. 
	 */
	public void selectNext() {
		int oldIndex = getList().getSelectedIndex();
		
        // Within the list, the selection moves without consulting the base popup. With no
        // selection (-1), index 0 becomes selected.
        if(oldIndex < (getList().getModel().getSize() -1))
	    {
            //immadiate select
            getList().setSelectedIndex(getList().getSelectedIndex()  + 1);
            return;
	    }
	    else
        {
            // At the last entry, the step goes to the base popup. The last entry is re-selected
            // only if moveBy returns true.
            if (moveBy(STEP_FORWARD))
            {
                getList().setSelectedIndex(getList().getModel().getSize() -1);
            }
        }
	}

	/**
	 * Shifts selection of the list one item towards start of list. At the first item the
	 * first item is selected again if the base popup accepts the step. 
	 */
	public void selectPrevious() {
		int oldIndex = getList().getSelectedIndex();
        // With no selection (-1) or at index 0, the step is handed to the base popup instead.
        if(oldIndex > 0)
	    {
            //immadiate select
            getList().setSelectedIndex(getList().getSelectedIndex()  - 1);
            return;
	    }
	    else
        {
            if(moveBy(STEP_BACK))
            {
                getList().setSelectedIndex(0);
            }
        }
	}


	// mouse handling
	
	/**
	 * Sets the list entry selected by the mouse.
	 * @param event the mouse event that occurs within list region
	 */
	private void selectIndexAt(MouseEvent event) {
		final int index = getList().locationToIndex(event.getPoint());
		// locationToIndex returns -1 for an empty list, and the selection is then left unchanged.
		if (index >= 0) {
			getList().setSelectedIndex( index );
		}
	}

	/**
	 * @see #selectIndexAt(MouseEvent)
	 */
	static void handleMouseSelect(PopupList list, MouseEvent event) {
		// This gives classes outside PopupList, such as the mouse handler, access to the private
		// selection method.
		list.selectIndexAt(event);
	}

	/**
	 * @return the header panel which is associated with the list
	 */
	static HeaderPanel getHeaderPanel(PopupList list) {
		return list.headerPanel;
	}

}
