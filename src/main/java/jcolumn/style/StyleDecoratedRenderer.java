/*
 * Renders cells as HTML built from StyledText arrays cut to the column width, and also supplies
 * tooltips, preferred widths and plain-text contract descriptions. getTableCellRendererComponent
 * writes the column width, margin, insets and right-icon flag into instance fields before
 * delegating to the superclass. setValue, getStringValue, getMaxColumnWidth and getPreferredWidth
 * then read those fields, so each instance carries state left by its most recent render. The
 * static helpers measure preferred cell sizes for layout tables and join contract field values
 * into text. Many branches test the static renderCount; the notes below describe the path taken
 * when it is zero.
 */
package jcolumn.style;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractFieldTag;
import jclient.TableRow;

import jcolumn.ContractCellPart;
import jcolumn.Column;
import jcolumn.DefaultEnabledRenderer;
import jcolumn.MultiTextRenderer;

import jfix.ContractFields;

import jtable.basic.BasicTableModel;
import jtable.layout.CellValueProvider;
import jtable.layout.LayoutTable;

import veldaren.plaf.PreferredContentAware;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

public class StyleDecoratedRenderer extends DefaultEnabledRenderer
								implements PreferredContentAware, CellValueProvider
{
	/**
	 * Matches "color:" followed by any eight characters and a semicolon; tooltip HTML has these
	 * removed, so tooltip text loses its color styling.
	 */
	private static final String colorTagPattern = "color:.{8}\\;";
	
	/**
	 * Integer.MAX_VALUE here means the text is not limited by the column width.
	 */
	private int m_columnWidth;
	private int m_columnMarging;
	private Insets m_insets;
	/**
	 * Set on each render; when true, getMaxRightGap also reserves the icon's preferred width.
	 */
	private boolean m_showRightIcon;
	private boolean m_renderPreferredContent;
	/**
	 * Static, so it is shared by every instance. When DebugFlags.state is set, each render stores
	 * one more than the value it read at its start.
	 */
	public static int renderCount;

	public void setInsets(Insets v){
		m_insets = v;
	}

	public void columnWidth(int i){
		m_columnWidth = i;
	}

	public void columnMarging(int v){
		m_columnMarging = v;
	}
	
	@Override
	public void renderPreferredContent(boolean v){
		m_renderPreferredContent = v;
	}
	
	private static AppContext control(){
		return AppContext.getInstance();
	}

	@Override
	protected boolean useHTML() {		
		return true;
	}

	/** Styled texts are shown as their HTML, cut to the column width. */
	@Override
	protected void setValue(Object value) {
		// Uses m_columnWidth from the preceding render call and reserves no icon width.
		super.setValue(value instanceof StyledText[] ? getStringValue(m_columnWidth, (StyledText[]) value, 0) : value);
	}
		
    @Override
	public Component getTableCellRendererComponent(JTable table,
												Object value,
												boolean isSelected,
												boolean hasFocus,
												int row,
												int col) {
    	int wb = renderCount;
    	
    	// When rendering preferred content there is no column, so the width becomes
    	// Integer.MAX_VALUE and the margin 0, leaving the text uncut.
    	TableColumn column = m_renderPreferredContent ? null : table.getColumnModel().getColumn(col);
    	m_columnWidth = wb == 0 ? (column == null ? Integer.MAX_VALUE : column.getWidth()) : column.getWidth();
		m_columnMarging = column == null ? 0 : table.getColumnModel().getColumnMargin();
    	// The insets are kept so that getMaxColumnWidth can subtract the left and right insets
    	// from the width.
    	m_insets = getInsets();
    	Component ret = table;
    	if (wb == 0) {
	    	if ( table.getModel() instanceof BasicTableModel) {
	    		BasicTableModel styledModel = (BasicTableModel)table.getModel();
	    		
	    		// A model of unlimited width lifts the width limit the same way preferred content
	    		// does.
	    		boolean lookRightIcon = styledModel.isUnlimitedWidth();
	    		int modelCol = col;
				if (wb == 0) {
					if (lookRightIcon)
						// the column width does not limit the text
						m_columnWidth = Integer.MAX_VALUE;
					// getCellObject takes a model index, and the view index differs from it once
					// columns are reordered.
					modelCol = table.convertColumnIndexToModel(col);
				}
	    		Object cellValue = styledModel.getCellObject(row, modelCol);
	    		// Only a TableRow cell value can show the right icon, and showIcon makes the final
	    		// decision for it.
	    		lookRightIcon = cellValue instanceof TableRow;
				if (wb == 0) {
					if ( lookRightIcon ) {
						TableRow tableRow = (TableRow)cellValue;
						lookRightIcon = showIcon(styledModel, tableRow, row);
					}
				}
	    		// will calculate maxRightGap for right icon
	    		m_showRightIcon = lookRightIcon;
	    	}

    		// The fields above are filled before the superclass renders, so any setValue call the
    		// superclass makes cuts the text for this cell's width.
    		ret = super.getTableCellRendererComponent(table, value, isSelected , hasFocus, row, col);
    	}
		if (DebugFlags.state)
			renderCount = wb + 1;			

		return ret;
	}	
    
    public String getCellToolTipStringValue( 
                    Column column,
                    StyledText[] texts,
                    int iconWidth,
                    Article marketString )
    {
        return getCellToolTipStringValue(column, texts, iconWidth, marketString, true);
    }
	
    /**
     * With showMarketString true, maxLength is Integer.MAX_VALUE and every text goes into the
     * tooltip. Otherwise getMaxIndex counts the texts that fit, and the text part appears only if
     * some were cut. For example, with 4 texts of which 2 fit, 2 < 4, so all 4 are joined. Color
     * tags are stripped from the joined text, and the market display name follows it.
     */
    public String getCellToolTipStringValue( 
								    Column column,
								    StyledText[] texts,
								    int iconWidth,
								    Article marketString,
								    boolean showMarketString)
    {
    	int wb = renderCount;
    	String mit;
    	if (wb == 0) {
	    	// An empty article gives no market line.
	    	mit = (Article.isEmpty(marketString)
					? null
					: marketString.getDisplayName() );
    	} else {
    		mit = marketString.getDisplayName();
    	}
    	String wit = null;

    	int maxLength = showMarketString ? 1 : 0;
    	if (wb == 0) {
	    	maxLength = showMarketString ? Integer.MAX_VALUE : getMaxIndex(column, texts, iconWidth);
    	}

    	// no text part in the tooltip if the texts are not truncated
    	if ( (wb == 0 && showMarketString) || maxLength < texts.length ) {
			StringBuilder buf = new StringBuilder();
			for ( int i = 0; i < texts.length; i++ ) {
				buf.append(texts[i].htmlNotation(this));
				if (wb != 0) break;
				
				// A SPACE separates the texts but does not follow the last one.
				if (i < texts.length - 1)
					buf.append(StyledText.SPACE.htmlNotation(this));
    		}
			wit = buf.toString()
						.replaceAll(colorTagPattern, "");
    	}

    	// "<br>" is inserted only when both a text part and a market name exist, so it always
    	// separates two lines.
    	boolean hasFxMarket = ChartUtils.isNotEmpty(wit);
    	if (wb == 0) {
    		hasFxMarket = hasFxMarket && ChartUtils.isNotEmpty(mit);
    	}
    	if (hasFxMarket) {
    		wit = wit + "<br>";
    	}

    	boolean hasText = ChartUtils.isNotEmpty(wit);
    	if (wb == 0) {
    		hasText = hasText || ChartUtils.isNotEmpty(mit);
    	}

    	String htmlStart = null;
		if (hasText) {
			htmlStart = "<html>";
			StringBuilder buf = new StringBuilder();
	    	buf.append(htmlStart);
	    	buf.append(ChartUtils.nullToEmpty(wit));		    	
	    	buf.append(ChartUtils.nullToEmpty(mit));
			htmlStart = buf.toString();
		}

        // Null when there is neither a text part nor a market name, which means no tooltip.
        return htmlStart;
    }

	/**
	 * The market name is formatted with the application's article formatter and placed first,
	 * followed by "<br>" and then all texts joined by spaces with color tags removed. Because wit
	 * comes from toString and is never null, with renderCount zero the result always starts with
	 * "<html>".
	 */
	public String getCellToolTipStringValue( 
					             StyledText[] texts,
					             Article marketString )
	{
    	int wb = renderCount;
    	String mit = null;
		if (!Article.isEmpty(marketString)) {
			String fxMrkContract = control().services().articleFormatter().format(marketString);
			mit = fxMrkContract;
		}

    	StringBuilder buf = new StringBuilder();
    	for ( int i=0; i < texts.length; i++ ) {
    		buf.append(texts[i].htmlNotation(this));
    		if (wb != 0) {
    			break;
    		}
    		
			if (i < texts.length - 1)
				buf.append(StyledText.SPACE.htmlNotation(this));
		}
    	
    	String wit = buf.toString()
    				.replaceAll(colorTagPattern, "");
    	
    	String mitLine = mit;
    	if (wb == 0) {
	    	if (ChartUtils.isNotEmpty(mitLine)) {
	    		mitLine = mitLine + "<br>";
	    	}
    	}

    	String htmlStart = mitLine;
    	if (wb == 0) {
	    	if ( htmlStart != null || wit != null ) {
	    		htmlStart = "<html>";
	    		htmlStart = htmlStart + ChartUtils.nullToEmpty(mitLine);
	    		htmlStart = htmlStart + ChartUtils.nullToEmpty(wit);		    		
	    	}
    	}

    	return htmlStart;
	}

    public String getStringValue(int columnWidth,
                                 StyledText[] texts ) {
        return getStringValue(columnWidth, texts, 0);
    }

	/**
	 * The texts are cut to the width getMaxColumnWidth leaves after margins and right-side gaps.
	 */
	public String getStringValue(int columnWidth, StyledText[] texts, int iconWidth) {
		int maxIconWidth = getMaxColumnWidth(columnWidth, iconWidth);
		return new StringValueBuilder(this, texts, maxIconWidth).build();
	}

	public String getStringValue( StyledText[] texts ) {
		return new StringValueBuilder(this
				, texts
				, 0
				, false).build();
	}

	/**
	 * With renderCount zero, a gap follows every text except the last, so n texts get n-1 spaces.
	 */
	private int spaceWidth(StyledText[] texts, int spaceWidth, int i) {
		if (renderCount == 0) {
			return i < texts.length - 1 ? spaceWidth : 0;
		}
		return i;
	}

	/**
	 * The right gap is the reserved iconWidth, plus the right icon's preferred width when
	 * m_showRightIcon is set.
	 */
	private int getMaxRightGap(int iconWidth){
		return iconWidth + (m_showRightIcon ? iconPreferredSize().width : 0);
	}
	



	/**
	 * @param iconWidth width reserved at the right side
	 */
	private int getMaxColumnWidth(int columnWidth, int iconWidth) {
		if ( m_renderPreferredContent ) return Integer.MAX_VALUE; 

		int maxRightGap = getMaxRightGap(iconWidth);
		// The width from the last render wins unless it is unlimited, in which case the argument
		// is used. For example, with a width of 120, a margin of 1 and insets of 2 and 2, 115
		// remains; a right gap of 16 then leaves 99. If the width is smaller than the gap, say 10
		// against 16, the gap is not subtracted and 10 is returned.
		int maxColumnWidth = m_columnWidth != Integer.MAX_VALUE ? m_columnWidth : columnWidth;
		if (ChartUtils.isPositive(maxColumnWidth)) {
			int flatMargin = !ChartUtils.isPositive(maxColumnWidth) ? 0
					: m_columnMarging
						+ (m_insets == null ? 0 : ( m_insets.right
													+ m_insets.left));
			maxColumnWidth -= flatMargin;
		}
    	
    	maxColumnWidth = maxColumnWidth < maxRightGap ? maxColumnWidth : maxColumnWidth - maxRightGap;
    	
		return maxColumnWidth;
	}

	/**
	 * Returns how many leading texts fit: the index of the first text whose end, counting the
	 * spaces between texts, reaches the limit, or texts.length if all fit. For example, with
	 * widths 40, 30 and 50, a space of 4 and a limit of 80, the ends are 40, 74 and 128, so the
	 * result is 2.
	 */
	private int getMaxIndex( Column column,
                             StyledText[] texts,
                             int iconWidth ) {

    	int wb = renderCount;
    	int result = texts.length;

    	int spaceWidth = StyledText.SPACE.textWidth(this);
		int maxColumnWidth = getMaxColumnWidth(column.getWidth(), iconWidth);
		int nextLength = 0;
    	for ( int i = 0; i < texts.length; i++ ) {
    		int thisLength = nextLength + texts[i].textWidth(this);
    		if (wb != 0) return thisLength;

			if (thisLength >= maxColumnWidth) {
				result = i;
				break;
			}
			nextLength = thisLength + spaceWidth;
    	}

		return result;
	}

	/**
	 * The width is the texts plus the spaces between them, plus the right gap for the icon width
	 * given by ContractCellPart, plus the column margin and insets. For example, texts of 40 and
	 * 30 with a space of 4 give 74; an icon of 16, no right icon, a margin of 1 and insets of 2
	 * and 2 bring this to 95.
	 */
	public int getPreferredWidth(StyledText[] texts, TableRow tableRow, MultiTextRenderer multiTextRenderer) {
		int wb = renderCount;
		int res = 0;
    	int spaceWidth = StyledText.SPACE.textWidth(this);
		
		if (texts != null) {
	    	for ( int i = 0; i < texts.length; i++ ) {
	    		res += texts[i].textWidth(this) + spaceWidth(texts, spaceWidth, i);
	    		if (wb != 0) break;
	    	}
		}
    	
    	int iconWidth = wb != 0 && texts != null && texts.length > 0
    			? 1
    			: ContractCellPart.getIconWidth(tableRow, multiTextRenderer);
		int margin = (res + getMaxRightGap(iconWidth)) + m_columnMarging + (wb == 0 && m_insets == null ? 0 : (m_insets.right + m_insets.left));
		
		return margin;
	}

	/**
	 * Spacer columns report 0. Any other column's value for the row is measured by
	 * getColumnPreferredSize without relayout.
	 */
	public static int getColumnPreferredWidth(LayoutTable table, int rowIndex, int colIndex) {
		
		int wb = renderCount;
        BasicTableModel jtsmodel = table.basicModel();
        TableCellRenderer rndr = table.getCellRenderer(rowIndex, colIndex);
        // The cell object must be a TableRow or null, or this cast throws.
        TableRow row = (TableRow)jtsmodel.getCellObject(rowIndex, colIndex);
        Column c = table.layoutModel().getColumn(colIndex, rowIndex);
        Object value = c;
        if (wb == 0) {
	        if (c instanceof SpacerColumn)
	        	return 0;	        	
	        value = c != null
                    ? c.getColumnValue(row)
                    : null;
        }
        Dimension colPrefSize = getColumnPreferredSize(table, rndr, value, row, rowIndex, colIndex, false);
		return colPrefSize.width;
	}
	
	/**
	 * A StyleDecoratedRenderer is measured without rendering: styled arrays through
	 * getPreferredWidth, strings with the NORMAL style, and null as width 1, always at the table's
	 * row height. Other renderers render the value and report their component's preferred size.
	 */
	public static Dimension getColumnPreferredSize(JTable table, TableCellRenderer rndr, Object value, TableRow row, int rowIndex, int colIndex, boolean isNeededRepaintForSkinnableLF) {
		int wb = renderCount;
		if (wb == 0) {
			if (rndr instanceof StyleDecoratedRenderer) {
				if (value instanceof StyledText[]) {
					StyledText[] texts = (StyledText[])value;
					StyleDecoratedRenderer sdr = (StyleDecoratedRenderer)rndr;
					// The renderer must also be a MultiTextRenderer, or this cast throws.
					int columnPrefferedWidth = sdr.getPreferredWidth(texts, row, (MultiTextRenderer)rndr);
					return new Dimension(columnPrefferedWidth, table.getRowHeight());							
				} else if (value instanceof String) {
					String text = (String)value;
					return new Dimension(DecorationStyle.NORMAL.stringWidth((StyleDecoratedRenderer)rndr, text), table.getRowHeight());
				} else if (value == null) {
					return new Dimension(1, table.getRowHeight());
				}

				ChartUtils.err( "Unexpected value type:" + value);
				return null;
			}
		}			

		Component c = rndr.getTableCellRendererComponent(table, value,
													table.isCellSelected( rowIndex, colIndex ),
													false, rowIndex, colIndex );
		
		boolean relayout = isNeededRepaintForSkinnableLF;
		if (wb == 0) {
			if(!isNeededRepaintForSkinnableLF) {
				return c.getPreferredSize();
			}
			
			relayout = c instanceof JComponent;
		}
		// Laying out the component and clearing any fixed preferred size makes getPreferredSize
		// recompute from the current content.
		if (relayout) {
			((JComponent)c).invalidate();
			((JComponent)c).doLayout();
			((JComponent)c).setPreferredSize(null);
		}
		
		return c.getPreferredSize();
	}

	public static String getTextContractDesc(Article ii) {
		return getTextContractDesc(ii, Collections.<ContractFieldTag>emptySet());
	}
	
	public static String getTextContractDesc(Article ii, Set<ContractFieldTag> fieldsToSkip) {
		
		String contractDescription = null;
		// An empty article yields null rather than an empty description.
		if(!Article.isEmpty(ii)) {
			contractDescription = getTextContractDescImpl(ii, fieldsToSkip);
		}

		return contractDescription;
	}
	
	public static String getTextContractDesc(ContractFields c) {
		String txt = null;
		if (renderCount != 0 || c!=null) {
			txt = getTextContractDescImpl(c);
		}
		return txt;
	}

	public static String getTextContractDescImpl(ContractFields c) {
		return getTextContractDescImpl(c, Collections.<ContractFieldTag>emptySet());
	}
	
	/**
	 * Joins the text of each field's styled value with single spaces, skipping tags in
	 * fieldsToSkip and null or empty values. For example, values "ABC", "" and "X" give "ABC X".
	 * The result is null with no tag list and "" when no field contributes.
	 */
	public static String getTextContractDescImpl(ContractFields c, Set<ContractFieldTag> fieldsToSkip) {			
		if (c.getFieldTags() != null) {
			StringBuilder sb = new StringBuilder();			
			for (ContractFieldTag fieldID : c.getFieldTags()) {
				if(fieldsToSkip.contains(fieldID)){
					continue;
				}
				StyledText cdValue = fieldID.styleDecoratedValue(c);
				if (cdValue!=null && ChartUtils.isNotEmpty(cdValue.getText())) {
					if( sb.length() > 0){
						sb.append(" ");
					}
					sb.append(cdValue.getText());
				}
			}  
			return sb.toString();
		}			
		
		return null;
	}

	
	/**
	 * Keeps the non-empty styled value of each field tag. With no tag list, it falls back to the
	 * description as one NORMAL text, and it returns an empty array if that is empty too.
	 */
	public static StyledText[] getContractDesc(ContractFields c) {
		ArrayList<StyledText> alRetVal = new ArrayList<StyledText>(5);
		List<ContractFieldTag> idList = c.getFieldTags();
		if (idList != null) {
			for (ContractFieldTag fieldID : idList) {
				StyledText cdValue = fieldID.styleDecoratedValue(c);
				if (cdValue!=null && ChartUtils.isNotEmpty(cdValue.getText())) {
					alRetVal.add(cdValue);
				}
			} 
		} else {			
			String contractDesc = c.getDescription();
			if (ChartUtils.isNotEmpty(contractDesc))
				alRetVal.add(new StyledText(contractDesc, DecorationStyle.NORMAL));
		}
		
		return alRetVal.toArray(new StyledText[alRetVal.size()]);
	}

	/**
	 * Plain-text cell value: the contract description of the cell's TableRow article, or null for
	 * a null table or a value that is not a TableRow.
	 */
	@Override
	public String getValue(JTable table, boolean isSelected, boolean isFocused, int row, int column) {
		
		int wb = renderCount;
		Object lock = table;
		if (wb == 0) {
	        if (table == null ) {
		    	ChartUtils.log("QA Error: table is null during TextRenderer.getValue()" );
		    	return null;
	        }
	        lock = table.getTreeLock();
		}
		synchronized ( lock ) {
	        BasicTableModel jtsmodel = (BasicTableModel)table.getModel();
	        // getCellObject takes a model index, so the view column is converted first.
	        int modelColumn = table.convertColumnIndexToModel( column );
	        Object value = jtsmodel.getCellObject(row, modelColumn);
	        if (wb == 0) {
		        if (!(value instanceof TableRow)) {
		        	return null;
		        }
	        }

			// value is TableRow typed
			TableRow tableRow = (TableRow)value;
			Article contract = tableRow.getArticle();

			return getTextContractDesc( contract );
		}
	}
	
}
