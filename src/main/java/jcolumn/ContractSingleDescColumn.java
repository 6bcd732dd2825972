/*
 * Supplies a sortable table column that shows a contract description for each row, and also
 * handles its tooltips, clicks and pressed-row highlighting. getValue turns a row into either
 * plain text from the shared text cache or an array of StyledText. renderCell hands that value to
 * the shared StyleDecoratedRenderer to build the displayed string before decorating the cell. The
 * renderer, text cache and sort comparator are static, so every instance of the column uses the
 * same ones. Mouse press and release set and clear pressedValue, which renderCell reads when it
 * paints the cell background.
 */
package jcolumn;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.Article;
import jclient.ComboRow;
import jclient.ContractCell;
import jclient.ContractFieldTag;
import jclient.ContractRow;
import jclient.LockedRow;
import jclient.NamedRow;
import jclient.QuotePanel;
import jclient.TableRow;
import jclient.TextRow;
import jclient.UnderlyingRow;

import jcolumn.sort.SortDirection;
import jcolumn.sort.SortEvents;
import jcolumn.sort.SortSettings;
import jcolumn.sort.SortSupport;
import jcolumn.sort.SortableColumnBase;
import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.StyledText;

import jcomb.ComboLegInfo;

import belvalio.NamedDefaultKey;

import jtable.basic.BasicTable;
import jtable.basic.EventForwarder;
import jtable.basic.RowHeaderTable;
import jtable.layout.ArColumnLayout;
import jtable.layout.ColumnLayout;
import jtable.row.RowAttribute;
import jtable.row.RowAttributeFormatter;
import jtable.row.RowContainer;

import veldaren.EventUtils;
import veldaren.table.CellEventHelper;
import veldaren.table.sparse.SparseCellListener;
import veldaren.wintab.grid.WintabViewMode;

import jutils.ChartUtils;
import jutils.EventBus;
import jutils.MouseActivity;
import jutils.UiColors;

import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;
import feature.activitymonitor.ui.ActivityMonitorRow;
import feature.analystaction.ui.AnalystActionTable;
import feature.namedef.NamedDefaults;
import torlerel.TickTooltipHandler;
import torlerel.TooltipDecorator;
import portfolio.ComboPositionPanel;
import scanner.sidecar.SidecarRowContainer;
import trader.common.tag.ChainTags;

public class ContractSingleDescColumn 
	extends EditableUnderlyingColumn 
	implements SortableColumnBase, SparseCellListener, EventForwarder, ContractCellSupport
{
	/**
	 * Static renderer used by every instance; getRenderer returns it and the tooltip and render
	 * code cast it back to StyleDecoratedRenderer.
	 */
	private static final StyleDecoratedRenderer renderer;
	/**
	 * Shared text cache built with a null value in the static block; getValue passes each
	 * text-based row's description through its forText.
	 */
	private static final PlainValueText valueCache;
	private static final ContractDescComparator sortComparator;
	/**
	 * Row under the last mouse press, compared by identity in renderCell; it is cleared on
	 * release.
	 */
	private transient Object pressedValue;
	/**
	 * Created lazily by setup or getHelper, so it may be null until one of them runs.
	 */
	private transient CellEventHelper helper;
	
	@Override
	public boolean isSortable()
	{
		return true;
	}

	public ContractSingleDescColumn() 
	{
		super( 99, 1005 );
		setPreferredWidth( 110 );
	}
	
	protected ContractSingleDescColumn( int id, int u )
	{
		super( id, u );
		setPreferredWidth( 110 );
	}

	@Override
	public Comparator<TableRow> comparatorFor( SortSettings h )
	{
		// There is only one comparator, shared by all instances, so the settings applied here also
		// affect every other column that sorts with it. Only the fallback branch resets it to the
		// default settings.
		if (h instanceof ActivityMonitorPortfolioTable)
		{
			((ActivityMonitorPortfolioTable) h).addSortTo( sortComparator );
		} 
		else
		if( h instanceof ComboPositionPanel )
		{
			((ComboPositionPanel) h).addSortTo( sortComparator );
		}
		else
		{
			sortComparator.setSortSettings( SortEvents.DEFAULT );
		}
		
		return sortComparator;
	}
	
	@Override
	public int compareContracts( ContractCell a, ContractCell b, SortDirection direction )
	{
		// Compares the two sort keys first, then lets the direction apply its ordering to that
		// result.
		return direction.result( SortSupport.compare( a.getSortKey(), b.getSortKey() ) );
	}
	
	/**
	 * Every helper-based method calls this instead of reading the field, so the helper exists even
	 * if setup never ran.
	 */
	private CellEventHelper getHelper()
	{
		if ( helper == null )
		{
			helper = new CellEventHelper();
		}

		return helper;
	}

	@Override
	public void setup( AppContext d, Layout h, int i )
	{
		// An index of -1 is replaced by 99 before it is passed to the superclass; any other index
		// passes through unchanged.
		super.setup( d, h, i == -1 ? 99 : i );
		
		setName( ChainTags.CONTRACT_COLUMN_NAME.text() );
		
		if ( helper == null )
		{
			helper = new CellEventHelper();
		}
	}
	
	@Override
	public String headerText( BasicTable s )
	{
		// The header is reset on every call, before the superclass builds the text from it.
		setHeader( ChainTags.CONTRACT_HEADER );
		
		return super.headerText( s );
	}
	
	@Override
	public String getToolTipText( BasicTable s, Object o, MouseEvent e )
	{
		// Mouse activity is posted on every tooltip request, whichever branch answers it.
		EventBus.INSTANCE.post( new MouseActivity( e, false ) );
		StyleDecoratedRenderer r = (StyleDecoratedRenderer) getRenderer();
		TableRow item = (TableRow) o;
		Article article = item.getArticle();
		
		// Analyst-action tables skip the tick handler: the renderer's own tooltip wins, and the
		// article description is the fallback unless the article is undefined.
		if (s instanceof AnalystActionTable)
		{
			String st = r.getTooltip( e );
			
			if (st == null)
			{
				st = Article.isUndefined( article ) ? null : article.getDescription();
			}
			
			return st;
		}
		
		TickTooltipHandler analystActionDependency = getPr().getGenericTicks().getTooltipHandler(); 
		
		// When the tick handler takes the row, it shows its own tooltip at the end of this method,
		// and this method returns null.
		if ( !analystActionDependency.handlesTooltip( item, article, r, e ) )
		{
			String st = r.getTooltip( e );
			if ( st == null )
			{
				boolean hasGeneralUnderlyingIcon = false;
				
				if( !Article.isUndefined( article ) )
				{
					ComboLegInfo b = article.getComboLegInfo();
					hasGeneralUnderlyingIcon = b != null && b.hasUnderlyingIcon();
				}
				
				// A combo leg with an underlying icon gets the full article description instead of
				// the cell text.
				if ( hasGeneralUnderlyingIcon )
				{
					return descriptionOf( article );
				}
				else
				{
					// If the pointer is over the rendered icon, the tooltip is the formatted
					// named-default key for the row.
					if ( getRenderer().inRenderIcon( s, o, e ) )
					{
						NamedDefaultKey k = NamedDefaults.keyFor( (TableRow) o );
						return ChainTags.NAMED_DEFAULT_TOOLTIP.format( new String[] { k.toString() } );
					}
					
					int dbIdCol = ContractCellPart.columnIndexFor( item, r );
					String value = r.getCellToolTipStringValue( this, getStyles( item ), dbIdCol, article );
					
					// For rows with an invalid id, an empty value becomes a single space before
					// decoration; both branches then pass the value through cellToolTip.
					if( ContractCellPart.hasInvalidDbId(item) )
					{
						ContractCellPart.typeColumnOf(item);
						
						if( ChartUtils.isEmpty( value ) )
						{
							value = " ";
						}
						
						value = cellToolTip( s, item, e, article, value );
					}
					else
					{
						value = cellToolTip( s, item, e, article, value );
					}
					
					// For a ColumnRowSource row, this replaces the decorated value with the
					// tooltip of the row's own styles, using the empty article.
					if( item instanceof ColumnRowSource )
					{
						value = r.getCellToolTipStringValue( ((ColumnRowSource) item).getStyles(), Article.EMPTY );	
					}
					
					// locked rows show the session message instead, prefixed for activity monitor rows
					if( item instanceof LockedRow )
					{
						// The event is consumed so the locked-row message is the only tooltip
						// shown.
						e.consume();
						value = ChainTags.LOCKED_ROW_TOOLTIP.format( new String[] { getPr().getSession().getDisplayName() } );
					
						if ( item instanceof ActivityMonitorRow )
						{
							value = ChartUtils.toHtml( new StringBuilder(ChainTags.ACTIVITY_LABEL.text()).append( ":" ).append( ( (ActivityMonitorRow) item ).getTitle() ).append( "<br>" ).append( value ).toString() );
						}
					}
					
					return value;
				}
			}

			return st;
		}

		analystActionDependency.showTooltip( s, item, e );
		
		return null;
	}

	protected String descriptionOf( Article b )
	{
		return DescriptionColumn.describe( b );
	}

	public final static String cellToolTip( BasicTable si, TableRow item, MouseEvent e, Article b, String value )
	{
		return TooltipDecorator.decorate( si, item, e, b, value );
	}
	
	@Override
	public RightIconBaseRenderer getRenderer()
	{
		return renderer;
	}

	@Override
	public Object getValue( TableRow item )
	{
		// The checks run in order and the first matching type wins. A RowAttributeFormatter row
		// that formats to null falls through to the later checks.
		if( item instanceof RowAttributeFormatter )
		{
			String contractDescription = ((RowAttributeFormatter) item).format( RowAttribute.CONTRACT_COLUMN_ATTRIBUTE );
		
			if( contractDescription != null )
			{
				return valueCache.forText( contractDescription );
			}	
		}
		
		if( item instanceof UnderlyingRow )
		{
			String contractDescription = ChartUtils.asString( ((UnderlyingRow) item).getUnderlying() );
				
			return valueCache.forText( contractDescription );
		}
		
		if( item instanceof ContractRow )
		{
			String contractDescription = ChartUtils.asString( ((ContractRow) item).getContract() );
				
			return valueCache.forText( contractDescription );
		}
		
		if( item instanceof ComboRow )
		{
			String contractDescription = ChartUtils.asString( ((ComboRow) item).getCombo() );
				
			return valueCache.forText( contractDescription );
		}
		
		if( item instanceof NamedRow )
		{
			// For example, a row named "Alpha" becomes "Alpha", a space, then the label suffix
			// text.
			String contractDescription = new StringBuilder( ((NamedRow) item).getName() ).append( " " ).append( ChainTags.LABEL_SUFFIX.text() ).toString();
				
			return valueCache.forText( contractDescription );
		}
		
		if( item instanceof TextRow )
		{
			String contractDescription = item.getText( layout );
				
			return valueCache.forText( contractDescription );
		}
		
		if( item instanceof ColumnRowSource )
		{
			return ((ColumnRowSource) item).getValue();
		}
		
		// only sidecar containers that show details get the detail and exchange fields
		boolean useDefaultStyles =
				   Article.usesDefaultStyles( item.getArticle() )
				|| !( item.getArticle().isComposite()
					&& item.getContainer() instanceof SidecarRowContainer 
					&& ((SidecarRowContainer) item.getContainer()).showsDetails() );
		
		// The default path builds the styles from the row's contract. Only a composite article
		// inside a sidecar container that shows details goes on to the field loop.
		if ( useDefaultStyles )
		{
			return getStylesFor( item, layout, true );
		}
		
		List<StyledText> styledTexts = new ArrayList<>(); 
		
		// DETAILS is added before DIRECTED_EXCHANGE. Null or empty texts are dropped, so the
		// result has zero, one or two entries.
		for (ContractFieldTag tag : new ContractFieldTag[] { ContractFieldTag.DETAILS, ContractFieldTag.DIRECTED_EXCHANGE }){
			
			StyledText  text = tag.styleDecoratedValue( item ); 
			
			if (text != null){
				
				boolean isTextDecorationAvailable = ChartUtils.isNotEmpty( text.getText() );
				
				if (isTextDecorationAvailable){
					
					styledTexts.add( text );
					
				}
			} 
		}
		
		return styledTexts.toArray( new StyledText[0] );
	}
	
	public final Object describeContract( TableRow item )
	{
		return item == null ? null : getContractDesc( item );
	}
	
	@Override
	protected void renderCell( Component c, boolean isSelected, TableRow item, Object value )
	{
		// The icon is cleared first so an icon from a previously rendered row is not carried over.
		if ( c instanceof JLabel )
		{
			((JLabel) c).setIcon( null );
		}
		
		applyRowStyle( item, isSelected, c );
		
	    MultiTextRenderer r = (MultiTextRenderer) c;
		
		int dbIdCol = ContractCellPart.columnIndexFor( item, r );
		// This expects the StyledText array form of the cell value and replaces it with the string
		// built by the shared renderer.
		value = ((StyleDecoratedRenderer) getRenderer()).getStringValue( getRenderContext(), (StyledText[]) value, dbIdCol );
		
		super.renderCell( c, isSelected, item, value );
		
		RowContainer container = item.getContainer();
		
		// Decoration is applied when there is no container, when the view is not compact, or when
		// the container is a quote panel in quote-matrix mode.
		if ( ( container == null ) || (container.getViewMode() != WintabViewMode.COMPACT) || ( ( container instanceof QuotePanel) && ((QuotePanel) container ).getPageSettings().isQuoteMatrix() ) )
		{
			ContractCellPart.decorate( layout, item, r );
		}
		
		// highlight the row that is currently pressed
		if( item == pressedValue )
		{
			c.setBackground( UiColors.PRESSED_BACKGROUND );
		}
	}
	
	@Override
	public void mousePressed( TableRow item, MouseEvent e )
	{
		this.pressedValue = item;
	}
	
	@Override
	public void mouseReleased( TableRow item, MouseEvent e )
	{
		this.pressedValue = null;
	}

	@Override
	public void mouseMoved( TableRow item, MouseEvent e )
	{
		;
	}

	@Override
	public int getTypeCode()
	{
		return 3004;
	}

	/**
	 * Adds the column, through one LayoutColumnAdder, to every page layout and every column
	 * layout, then refreshes all tables. Looping over a clone of the column layouts keeps the loop
	 * from depending on any changes apply makes to the stored collection.
	 */
	public static void addToLayouts( Layout s )
	{
		LayoutColumnAdder r = new LayoutColumnAdder( s );
		
		for (Layout l : getPr().getWorkspaceManager().getLayouts().getPageLayouts()){
			getPr().getColumnServices().getLayoutUpdater().apply( l, r );
		}
		
		for (ColumnLayout l : (ArColumnLayout) getPr().getWorkspaceManager().getLayouts().getColumnLayouts().clone()){
			getPr().getColumnServices().getLayoutUpdater().apply( l, r );
		}
		
		getPr().getTableManager().refreshAll();
	}

	static
	{
		// An anonymous subclass whose setFont only delegates to the superclass.
		renderer = new StyleDecoratedRenderer() {

			@Override
			public void setFont( Font font )
			{
				super.setFont( font );
			}
		};
		valueCache = new PlainValueText( null );
		sortComparator = new ContractDescComparator();
	}
	
    @Override
    public void forwardEvent( RowHeaderTable oldTable, boolean k, Object sub, MouseEvent e )
    {
      getHelper().forwardEvent( oldTable, k, sub, e );
    }

	public static StyledText[] getStylesFor( TableRow item, Layout s, boolean cacheDependent )
	{
		// With cacheDependent true, the text is built from the row itself; with false, it comes
		// from the row's value for the given layout.
		TextMode f = cacheDependent ? new ContractDescText( item ) : new PlainValueText( item.getLayoutValue( s ) );
		return f.toStyledText();
	}
	
	public static StyledText[] getStyles( TableRow item )
	{
		// A linked row uses the linked article when its link is resolved, and otherwise its own
		// article; getContractDesc applies the same rule.
		Article b = item.isLinked() ? ( item.getLink().isResolved() ? item.getLink().getLinkedArticle() : item.getArticle() ) : item.getArticle();
		return new ContractDescText( b ).toStyledText();
	}
	
	public static String getContractDesc( TableRow item )
	{
		Article b = item.isLinked() ? ( item.getLink().isResolved() ? item.getLink().getLinkedArticle() : item.getArticle() ) : item.getArticle();
		return StyleDecoratedRenderer.getTextContractDesc( b );
	}
	
	public static String getContractKey( TableRow item )
	{
		Article b = item.getArticle();
		// Returns null when the row has no article.
		return b == null ? null : item.getArticle().getKey();
	}

	@Override
	public void applyTo( ContractCell c, Component comp )
	{
		c.applyTo( comp);
	}

	@Override
	public void handleClick(BasicTable si, Object o, MouseEvent e )
	{
		TableRow item = (TableRow)o;
		
		// A click that is not a popup trigger, on an expandable row in a quote panel, toggles
		// expansion. Pending rows open in their container, and all other clicks go to the
		// superclass.
		if ( item.isExpandable() && (si instanceof QuotePanel) && !e.isPopupTrigger() )
		{
			((QuotePanel) si).toggleExpansion();
		}
		else
		if( item instanceof Pending )
		{
			((Pending) item).open( item.getContainer() );
		}
		else
		{
			super.handleClick( si, o, e );
		}
		
		// The event is marked handled whichever branch ran.
		EventUtils.markHandled( e );
	}

	@Override
	public boolean acceptsValue( Object b )
	{
		return getHelper().acceptsValue( b );
	}

	@Override
	public boolean acceptsEvent( Object b, MouseEvent e )
	{
		return getHelper().acceptsEvent( b, e );
	}

}
