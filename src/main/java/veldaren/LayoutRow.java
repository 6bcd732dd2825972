/*
 * Holds one row of a QHFlowLayout, which uses it only through static helpers: add items,
 * optionally sort them, then lay them out. As items are added, the row tracks the summed minimum
 * width, the summed natural width, the tallest height, the highest item level and how many items
 * share that level. Layout places items left to right, gives the spare width in equal shares to
 * the items on the highest level and aligns each item vertically within the row height. A
 * composite row merges two rows and measures its items at natural size instead of minimum size.
 */
package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.SwingConstants;

/**
 * a row inside a QHFlowLayout
 */
class LayoutRow {
	final private QHFlowLayout owner;
	private final boolean composite;
    /**
     * the row has the height of the tallest item in it
     */
    private int maxHeight;
    
    /**
     * width of the row is the total width of it's items 
     */
	private int width;
	
    /**
     * Sum of the items' natural widths, kept alongside the width, which is based on minimum sizes
     * for plain rows.
     */
    private int naturalWidth;
	private ArrayList<FlowItem> items;
    /**
     * Number of items whose level equals maxLevel; only these items receive excess width.
     */
    private int count;
	private int maxLevel;
	
	private int getNaturalWidth() {
		return naturalWidth;
	}
	private int getMaxHeight() {
		return maxHeight;
	}

	private int getWidth() {
		return width;
	}

	private LayoutRow(QHFlowLayout owner) {
		this.owner = owner;
		maxHeight = 0;
		width = 0;
		naturalWidth = 0;
		items = new ArrayList<FlowItem>();
		count = 0;
		maxLevel = 0;
		composite = false;
    }
    private LayoutRow(QHFlowLayout owner, LayoutRow row1, LayoutRow row2) {
        this.owner = owner;
        maxHeight = 0;
        width = 0;
        naturalWidth = 0;
        items = new ArrayList<FlowItem>();
        count = 0;
        maxLevel = 0;
        composite = true;
        // A merged row is measured at natural size, so width and naturalWidth both start as the
        // sum of the two rows' natural widths.
        width = naturalWidth = row1.naturalWidth + row2.naturalWidth;
        maxHeight = StrictMath.max(row1.maxHeight, row2.maxHeight);
        items.addAll(row1.items);
        items.addAll(row2.items);
        maxLevel = StrictMath.max(row1.maxLevel, row2.maxLevel);
		// Count follows the higher level. When the levels are equal the counts add, so two rows at
		// level 2 with 1 and 3 items give 4; otherwise only the count of the row with the higher
		// level is kept.
		count = row1.maxLevel == row2.maxLevel ? row1.count + row2.count : row1.maxLevel > row2.maxLevel ? row1.count : row2.count;
    }
	private void addItem(FlowItem item) {
		// Composite rows measure each item by natural size and plain rows by minimum size;
		// naturalWidth is accumulated either way.
		Dimension minSize = composite ? 
		        QHFlowLayout.naturalSizeOf(owner, item) : 
		        QHFlowLayout.minimumSizeOf(owner, item);
		width += minSize.width;
		maxHeight = StrictMath.max(minSize.height, maxHeight);
		Dimension natSize = QHFlowLayout.naturalSizeOf(owner, item);
		naturalWidth += natSize.width;
		items.add(item);
		// A higher level resets the count so that only items on the new maximum are counted;
		// levels 1, 2, 2 give maxLevel 2 and count 2.
		if(item.getLevel()> maxLevel){
			maxLevel = item.getLevel();
			count = 0;
		}
		if(item.getLevel() == maxLevel)
			count++;
	}
	private void sortItems(Comparator c) {
		// Sorts a copy and refills the list, so a later layout uses the new order.
		FlowItem[] temp = items.toArray(new FlowItem[items.size()]);
		Arrays.sort(temp, c);
		items.clear();
		items.addAll(Arrays.asList(temp)); 
	}
	/**
	 * @param x left
	 * @param y top
	 * @param w width allocated to this line (including excessWidth)
	 */
	private void layoutItems(int x, int y, int w) {
		// The excess is measured against the same widths that are used for each item: natural
		// widths for composite rows, minimum widths otherwise.
		int widthToAllocate = composite ? this.naturalWidth : this.width;
		// Integer division shares the spare width. For example, w 300, width 200 and count 3 give
		// 33 each, leaving 1 pixel unused. A row wider than w gets no excess, and a count of 0
		// avoids dividing by zero. When maxLevel is 0, no item receives the share.
		int excessWidth = count == 0 ? 0 : 
			StrictMath.max(0, (w - widthToAllocate)/count);
		for(FlowItem item : items) {
			Dimension minSize = QHFlowLayout.minimumSizeOf(owner, item);
			int width = composite ? 
	   				QHFlowLayout.naturalSizeOf(owner, item).width : 
	   				minSize.width;
			// items on the highest level share the excess width
			if (maxLevel != 0 && item.getLevel() == maxLevel)
				width += excessWidth;
			int height = minSize.height;
			// The default centres the item using half the height difference: a row of 20 and an
			// item of 14 give dy 3. TOP sets dy to 0 and BOTTOM doubles it to 6.
			int dy = StrictMath.max(0, (maxHeight - height) / 2);
			switch(item.getVerticalAlignment()) {
				case SwingConstants.TOP:
					dy = 0;
					break;
				case SwingConstants.BOTTOM:
					dy = dy * 2;
					break;
			}
			item.setBounds(x, y + dy, width, height);
			// Each item starts where the previous one ended, including any excess width that item
			// received.
			x += width;
		}
	}

	static int maxHeightOf(LayoutRow row) {
		return row.getMaxHeight();
	}

	static int widthOf(LayoutRow row) {
		return row.getWidth();
	}

	static void layout(LayoutRow row, int x, int y, int w) {
		row.layoutItems(x, y, w);
	}

	static void sort(LayoutRow row, Comparator c) {
		row.sortItems(c);
	}

	static int naturalWidthOf(LayoutRow row) {
		return row.getNaturalWidth();
	}

	LayoutRow(QHFlowLayout owner, LayoutRow row1, LayoutRow row2, QHFlowLayoutAccess access) {
		this(owner, row1, row2);
	}

	LayoutRow(QHFlowLayout owner, QHFlowLayoutAccess access) {
		this(owner);
	}

	static void add(LayoutRow row, FlowItem item) {
		row.addItem(item);
	}
}
