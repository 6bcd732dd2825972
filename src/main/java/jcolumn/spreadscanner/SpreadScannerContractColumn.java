/*
 * The required, frozen, non-removable contract column of the spread scanner. A row's display value
 * is an array of styled text parts built from its contract. For a single contract, a one-leg combo
 * is made from the row's quantity. One renderer and one comparator are shared by all instances.
 * That renderer is also rebuilt on demand to find the sub-component under the mouse, whose tooltip
 * or click handler takes priority over the cell-level behaviour. Sorting goes through
 * DelegatingRowComparator, so the numeric value is always 0.
 */
package jcolumn.spreadscanner;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import feature.spreadscanner.SpreadScannerRow;

import jclient.AppContext;
import jclient.Article;
import jclient.TableRow;

import jcolumn.ContractRowComparator;
import jcolumn.ContractSingleDescColumn;
import jcolumn.DescriptionColumn;
import jcolumn.Layout;
import jcolumn.MultiTextRenderer;
import jcolumn.RowIndent;

import jcomb.ActivityMonitorWidget;
import jcomb.ComboLeg;
import jcomb.ComboTextBuilder;

import jcolumn.style.StyledText;

import jtable.basic.BaseTable;
import jtable.basic.BasicTableModel;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

public class SpreadScannerContractColumn extends AbstractSpreadScannerColumn
{
    /**
     * Class-wide: every instance and every row shares this renderer, which is reconfigured each
     * time it renders a cell.
     */
    private static final ContractDecoratedRenderer contractRenderer = new ContractDecoratedRenderer();
    private static final Comparator<TableRow> contractComparator = new ContractRowComparator();


    public SpreadScannerContractColumn()
    {
        this( 3921, ChainTags.CONTRACT.text(), null );
    }

    public SpreadScannerContractColumn( int type, String headerName,
            String description )
    {
        super( type, headerName, description );
    }

    @Override
    public boolean isRequired()
    {
        return true;
    }

    @Override
    public boolean isFrozen()
    {
        return true;
    }

    @Override
    public boolean isRemovable()
    {
        return false;
    }

    @Override
    protected Object computeDisplayValue( SpreadScannerRow rowValue )
    {
        // An empty contract gives an empty array, and styleCell then receives no text parts.
        if ( Article.isEmpty( rowValue.getContract() ) )
            return new StyledText[ 0 ];

        boolean long_ = rowValue.getContract().isCombination();
        // A combination supplies its own legs, so the row quantity is used only for a single
        // contract.
        int qty = long_ ? 0 : rowValue.getQuantity();
        return buildContractStyles( rowValue.getContract(), qty );
    }

    /**
     * Builds the styled text parts for a contract. A combination uses its own combo. Any other
     * contract becomes a single-leg combo with size abs(qty), side character '1' when qty is
     * positive and '2' otherwise (including 0), and the signed qty as the ratio. For example, qty
     * -3 gives size 3, side '2' and ratio -3.0.
     */
    public static StyledText[] buildContractStyles( Article c, int qty )
    {
        ActivityMonitorWidget contractStyleData;

        if ( c.isCombination() )
        {
            contractStyleData = c.getCombo();
        }
        else
        {
            contractStyleData = new ActivityMonitorWidget( null, null );
            ComboLeg ls = new ComboLeg(
                    Math.abs( qty ),
                    qty > 0 ? '1' : '2',
                    c.getSymbol() );

            ls.setContract( c );
            ls.setRatio( (double) qty );
            contractStyleData.addLeg( ls );
        }

        return ComboTextBuilder.build( contractStyleData ).toArray( new StyledText[ 0 ] );
    }

    @Override
    protected double computeValue( SpreadScannerRow row )
    {
        // Never used to order rows, because createComparator supplies a contract-based comparator.
        return 0;
    }

    @Override
    public void init( AppContext appContext, Layout l, int index )
    {
        super.init( appContext, l, index );
        // Set after the base init has run.
        this.setDefaultWidth( 260 );
    }

    protected ContractDecoratedRenderer getContractRenderer()
    {
        return contractRenderer;
    }

    @Override
    public TableCellRenderer getCellRenderer()
    {
        // Wraps the base class's renderer, not the shared contract renderer that getRenderer
        // returns.
        return new GraphCellRenderer( this, super.getCellRenderer() );
    }

    @Override
    public String getToolTipText( BaseTable scTable, Object value, MouseEvent evt )
    {
        // Tooltips are given only for scanner rows; for anything else this returns null.
        if ( !( value instanceof SpreadScannerRow ) )
            return null;

        // A non-blank tooltip from the sub-component under the mouse comes before anything from
        // the renderer.
        JComponent component = findCellComponent( evt );
        if ( component != null )
        {
            String componentTip = component.getToolTipText();
            if ( !ChartUtils.isBlank( componentTip ) )
                return componentTip;
        }

        TableRow row = (TableRow) value;
        Article contract = row.getContract();

        // The renderer's own tooltip for this event is used next. Only when it is null is a
        // tooltip built from the contract.
        String toolTip = contractRenderer.getTooltip( evt );
        if ( toolTip == null )
        {
            // Invalid contracts, contracts with no linked combo, and contracts whose linked combo
            // is not simple all get the styled cell tooltip, sized by the row's indent width.
            if ( Article.isInvalid( contract ) )
            {
                int lines = RowIndent.width( row, contractRenderer );
                toolTip = contractRenderer.getCellToolTipStringValue(
                        this,
                        ContractSingleDescColumn.getStyles( row ),
                        lines, contract );
            }
            else if ( contract.getLinkedCombo() == null )
            {
                int lines = RowIndent.width( row, contractRenderer );
                toolTip = contractRenderer.getCellToolTipStringValue(
                        this,
                        ContractSingleDescColumn.getStyles( row ),
                        lines, contract );
            }
            else if ( contract.getLinkedCombo().isSimple() )
            {
                // Only a simple linked combo gets the plain contract description.
                toolTip = DescriptionColumn.getDescription( contract );
            }
            else
            {
                int lines = RowIndent.width( row, contractRenderer );
                toolTip = contractRenderer.getCellToolTipStringValue(
                        this,
                        ContractSingleDescColumn.getStyles( row ),
                        lines, contract );
            }
        }

        return toolTip;
    }

    @Override
    public void onMouseClicked( BaseTable scTable, Object value, MouseEvent evt )
    {
        if ( !( value instanceof SpreadScannerRow ) )
            return;

        // Clicks work only when a sub-component is found under the mouse and carries a handler.
        JComponent renderer = findCellComponent( evt );
        if ( renderer == null )
            return;

        // Handlers are stored as client properties keyed by the ClickActionHandler class object.
        ClickActionHandler handler = (ClickActionHandler) renderer.getClientProperty(
                ClickActionHandler.class );
        if ( handler == null )
            return;

        handler.handleClick( (BasicTableModel) scTable.getModel(), value, evt );
    }

    /**
     * Finds the renderer sub-component at the mouse position. The event source must be a JTable.
     * The shared renderer is asked for the clicked row and column, with an empty value and neither
     * selected nor focused. If the result is a JPanel, it is laid out at the cell's size so that
     * its children can be found in cell-relative coordinates. Returns null when no JComponent is
     * found.
     */
    private JComponent findCellComponent( MouseEvent evt )
    {
        JComponent component = null;

        JTable table = (JTable) evt.getSource();
        int rowIdx = table.rowAtPoint( evt.getPoint() );
        int columnIdx = table.columnAtPoint( evt.getPoint() );
        Component c = contractRenderer.getTableCellRendererComponent( (JTable) evt.getSource(),
                "", false, false, rowIdx, columnIdx );

        if ( c instanceof JPanel )
        {
            Rectangle rect = table.getCellRect( rowIdx, columnIdx, true );
            Point absClickPoint = evt.getPoint().getLocation();
            // Converts the click from table coordinates to cell coordinates. For example, a cell
            // at (200, 40) clicked at (215, 48) gives (15, 8).
            absClickPoint.translate( -rect.x, -rect.y );
            rect.setLocation( 0, 0 );
            // Bounds are set and layout is run before the hit test, because getComponentAt uses
            // the children's current bounds.
            c.setBounds( rect );
            c.doLayout();
            c = c.getComponentAt( absClickPoint );
            if ( c instanceof JComponent )
                component = (JComponent) c;
        }

        return component;
    }

    @Override
    public TableCellRenderer getRenderer( BaseTable table )
    {
        return contractRenderer;
    }

    /**
     * Raw-typed access to the shared comparator, used by DelegatingRowComparator.
     */
    static Comparator getContractComparator()
    {
        return contractComparator;
    }

    @Override
    protected void styleCell( Component c, boolean isRowSelected, TableRow row, Object value )
    {
        // Only scanner rows shown in a MultiTextRenderer are styled; other cases return without
        // changes.
        if ( !( row instanceof SpreadScannerRow ) )
            return;
        if ( !( c instanceof MultiTextRenderer ) )
            return;

        MultiTextRenderer l = (MultiTextRenderer) c;
        this.applyRowStyle( row, isRowSelected, c );
        SpreadScannerRow scRow = (SpreadScannerRow) row;

        // updateIcons returns the extra width taken by icons. This is added to the row's indent
        // width so that the text is fitted to the space left over.
        int extraWidth = contractRenderer.updateIcons( scRow, l, isRowSelected );
        if ( scRow.getStatus() != null )
        {
        }
        int lines = RowIndent.width( row, l ) + extraWidth;
        // The value here is the StyledText array from computeDisplayValue. It is fitted to the
        // column width before going to the base styling.
        super.styleCell( c, isRowSelected, row,
                contractRenderer.getStringValue( this.getColumnWidth(), (StyledText[]) value, lines ) );
    }

    @Override
    protected Comparator<SpreadScannerRow> createComparator()
    {
        return new DelegatingRowComparator( this );
    }

}
