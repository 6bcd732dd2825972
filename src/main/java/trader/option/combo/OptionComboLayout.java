/*
 * Table layout for the option combo grid. It fixes the column ids, hands ticker-list choices to
 * the columns that take them, and recomputes column widths from the last font metrics it was
 * given. Its static helpers give each column a cell value and the market-data view to read quotes
 * through. loadData must run after the columns are in the layout. Widths stay at their defaults
 * until updateFontMetrics has received metrics once.
 */
package trader.option.combo;

import java.awt.FontMetrics;

import jclient.AppContext;
import jclient.Article;
import jclient.TopView;
import jclient.record.DelayedData;

import elrelin.TickerList;

import belvalio.DisplayType;

import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

abstract public class OptionComboLayout extends JtsTableLayout {
    private static AppContext getVnInstance() {
        return AppContext.getInstance();
    }
    
    private static final String layoutName = "OPTION_COMBO_LAYOUT";
    
    /**
     * These ids are returned by each column's getId and used as keys for per-column fonts in
     * ChainSelection.getFont. Some columns return the same numbers as literals, so the values must
     * stay in step.
     */
    public static final int COL_SIDE = 0;
    public static final int COL_RATIO = 1;
    public static final int COL_EXPIRY = 2;
    public static final int COL_STRIKE = 3;
    public static final int COL_PUT_CALL = 4;
    static final int COL_MULTIPLIER = 5;
    protected static final int COL_OPEN_CLOSE = 6;
    protected static final int COL_TRADING_CLASS = 7;
    protected static final int COL_BID_PRICE = 8;
    protected static final int COL_ASK_PRICE = 9;
    protected static final int COL_DELETE = 10;
    public static final int COL_DELTA_PRICE = 11;
    public static final int COL_BID_ASK_PRICE = 12;
    public static final int COL_BID_ASK_SIZE = 13;
    protected static final int COL_REMOVE_LEG = 14;
    public static final int COL_RESERVED_15 = 15;
    private static final int COL_RESERVED_16 = 16;
    
    static final String CELL_PADDING = "  ";
    
    @Override
    public String getLayoutName() {
        return layoutName;
    }
    
    @Override
    public String getParentLayoutName() {
        return null;
    }
    
    abstract public void setSelectionEnabled(boolean visible);
    abstract public void setFrozenMode(boolean visible);
    abstract public void setHeaderVisible(boolean visible);
    
    /**
     * After loading choices, null metrics are passed so widths are recomputed with the cached
     * metrics, if there are any.
     */
    public void loadData(TickerList tl) {
        for( IColumn col : this)
            if (col instanceof TickerListColumn)
                ((TickerListColumn) col).loadChoices(tl);
        updateFontMetrics((FontMetrics) null);
    }
    
    private FontMetrics m_fontMetrics;
    
    /**
     * A null argument keeps the cached metrics. With no metrics cached, nothing is computed and no
     * layout change is fired.
     */
    public void updateFontMetrics(FontMetrics fm) {
        if (fm != null)
            m_fontMetrics = fm;
        if (m_fontMetrics == null)
            return;
        for( IColumn col : this)
            if (col instanceof OptionLegColumn)
                ((OptionLegColumn) col).computeWidth(m_fontMetrics);
        fireLayoutChanged();
    }
    
    /**
     * Pair columns give a two-element String array from getDisplayValues, or an empty string when
     * the row's article is empty. Every other column gives its own cell value.
     */
    public static Object getCellValue( OptionLegColumn<?> column, LegRow combo) {
        return (column instanceof PairColumn)
                ? (Article.isEmpty( combo.getArticle()))
                        ? ""
                        : ((PairColumn) column).getDisplayValues( combo.getArticle())
                : column.getCellValue( combo);
    }
 
    /**
     * Missing, synthetic and derived articles keep the requested view, as do external articles
     * when the display type is not NORMAL. Otherwise delayed data wins with DELAYED_FROZEN, and a
     * combo asked for FROZEN with synthetic frozen enabled gets FROZEN_SYNTHETIC_COMBO. Example: a
     * non-delayed option asked for REGULAR stays REGULAR.
     */
    private static TopView resolveTopView(Article article, TopView view) {
        boolean unresolved = Article.isMissing( article) || article.isSynthetic() || article.isDerived();
        if (unresolved)
            return view;
        if (article.isExternal() && getVnInstance().getSettings().getDisplayType() != DisplayType.NORMAL)
            return view;
        if (view == TopView.FROZEN && article.isCombo() && getVnInstance().getFeatures().isSyntheticFrozenEnabled())
            return DelayedData.isDelayed( article)
                    ? TopView.DELAYED_FROZEN
                    : TopView.FROZEN_SYNTHETIC_COMBO;
        return DelayedData.isDelayed( article)
                ? TopView.DELAYED_FROZEN
                : view;
    }
    
    static AppContext getVnContext() {
        return getVnInstance();
    }
    
    static TopView resolveView( Article article, TopView view) {
        return resolveTopView( article, view);
    }
}
