/*
 * Column layout for the quote matrix. It is not user-editable, upper-cases String headers and
 * gives every column one shared header renderer. It can be built as a copy of another layout and
 * bound to the application's layout of the same name. A layout named "Market Statistics" reports
 * MARKET_STATISTICS; every other name reports DEFAULT.
 */
package trader.quotematrix;

import java.util.Observable;
import java.util.Observer;

import javax.swing.table.TableColumn;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.LayoutType;

import jutils.ChartUtils;

public class QuoteMatrixLayout extends Layout {

	private QuoteMatrixLayout(){
	}

	public QuoteMatrixLayout(String s){
		super(s);
	}

	public QuoteMatrixLayout(Layout layout){
		super(layout.getName());
		// If copyFrom throws CloneNotSupportedException, the exception is swallowed and the layout
		// keeps only the name.
		try{
			copyFrom(layout);
		}
		catch(CloneNotSupportedException e) { }
	}

	/**
	 * Keeps the layout in step with the application's layout of the same name: each change there
	 * is copied here. Without such a layout nothing is bound.
	 */
	public void bind(AppContext appContext){
		// On each notification from the source, the observer calls source.update with this layout.
		// The source's observer list keeps this layout reachable, and calling bind twice adds two
		// observers.
		final Layout source = appContext.getLayouts().findLayout(getName());
		if(source != null){
			source.addLayoutObserver(new Observer() {
				@Override
				public void update(Observable observable, Object arg){
					source.update(QuoteMatrixLayout.this);
				}
			});
		}
	}

	@Override
	public LayoutType getLayoutType(){
		return "Market Statistics".equals(getName()) ? LayoutType.MARKET_STATISTICS : LayoutType.DEFAULT;
	}

	@Override
	protected boolean isUserEditable(){
		return false;
	}

	@Override
	protected void configureColumn(Column column, TableColumn tableColumn){
		boolean flag = QuoteMatrixPage.enabled;
		super.configureColumn(column, tableColumn);
		Object headerValue = tableColumn.getHeaderValue();
		// With QuoteMatrixPage.enabled false, only non-null String header values are upper-cased;
		// other header values are left as they are.
		if(flag || headerValue != null){
			if(headerValue instanceof String)
				tableColumn.setHeaderValue(ChartUtils.asString(headerValue).toUpperCase());
		}
	}

	@Override
	protected void installHeaderRenderer(TableColumn tableColumn){
		tableColumn.setHeaderRenderer(HEADER_RENDERER);
	}

	/**
	 * One renderer instance serves every column of every QuoteMatrixLayout.
	 */
	private static final HeaderRenderer HEADER_RENDERER = new HeaderRenderer(null);

}
