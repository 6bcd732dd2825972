/*
 * Total row for the portfolio table: it identifies itself with TOTAL_ROW_KEY, shows the total
 * label as its header, takes its tooltip from the summary, and recolors cells with the style's
 * total colors.
 */
package jclient;

import java.awt.Component;

import javax.swing.JLabel;

import jcolumn.ContractSingleDescColumn;
import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.jtsrow.RowContext;
import jtable.row.LabelProvider;
import jtable.row.Marker;

import trader.common.tag.ChainTags;

/**
 * PortfolioTotalRow renders the total row of the portfolio table;
 * highlighted columns get the total row colors.
 */
public class PortfolioTotalRow extends PortfolioTableRow implements
        LabelProvider, Marker {

    public static final String TOTAL_ROW_KEY = "totalTotalRow";

    public PortfolioTotalRow(portfolio.DebugFlags flags) {
        super(flags);
    }

    @Override
    public String getHeaderText(Layout l) {
        return ChainTags.TOTAL_LABEL.getText();
    }

    @Override
    public String getTooltipText(Layout l) {
        return getSummary().getTooltip();
    }
    
    @Override
    public String getLabel() {
        return TOTAL_ROW_KEY;
    }
    
    @Override
    public void prepareComponent(RowContext context, IColumn column, Component comp, boolean hasFocus, boolean selected) {
        // While AppContext.g_flag is zero, the description column skips the parent's preparation
        // and, if its component is a JLabel, shows the total label instead; other columns go
        // through the parent first. In both cases ColumnStyles.isHighlighted decides whether the
        // total colors apply.
        boolean rv = false;
        int flag = AppContext.g_flag;
        if (flag == 0) {
            if (!(column instanceof ContractSingleDescColumn)) {
                super.prepareComponent(context, column, comp, hasFocus, selected);
                rv = ColumnStyles.isHighlighted(column, comp);
            } else {
                if ((comp instanceof JLabel)) {
                    ((JLabel) comp).setText(ChainTags.TOTAL_LABEL.getText());
                }

                rv = ColumnStyles.isHighlighted(column, comp);
            }
        } else {
            // With AppContext.g_flag nonzero, only the description column gets the total colors.
            rv = column instanceof ContractSingleDescColumn;
        }
        
        // Set after the parent's preparation, so these colors override whatever it applied.
        if (rv) {
            comp.setForeground(getStyle().getTotalColors().getForeground());
            comp.setBackground(getStyle().getTotalColors().getBackground());
        }
        
    }
    
}
