/*
 * Holds the quote matrix layouts as QuoteMatrixLayout items, without defaults. init copies the
 * application's "Quote Matrix" layout when the manager has none, binds the copy and adds it, then
 * marks layouts built-in and protected. applyWidths writes fixed column widths according to a
 * layout's type.
 */
package trader.quotematrix;

import jclient.AppContext;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutType;

public class QuoteMatrixLayoutMgr extends ArLayout {

	public QuoteMatrixLayoutMgr(){
	}

	@Override
	public Class<? extends Layout> getItemClass(){
		return QuoteMatrixLayout.class;
	}

	@Override
	protected boolean includesDefaults(){
		return false;
	}

	@Override
	public void init(AppContext appContext){
		boolean flag = QuoteMatrixPage.enabled;
		super.init(appContext);
		Layout layout = findLayout("Quote Matrix");
		// With QuoteMatrixPage.enabled false, the copy is made only when no "Quote Matrix" layout
		// exists here and the application has one. The loop below then marks every layout.
		if(flag || layout == null){
			if(!flag)
				layout = appContext.getLayouts().findLayout("Quote Matrix");
			if(layout != null){
				QuoteMatrixLayout quotematrixlayout1 = new QuoteMatrixLayout(layout);
				quotematrixlayout1.bind(appContext);
				add(quotematrixlayout1);
			}
		}
		for(int i = 0; i < size(); i++){
			Layout layout1 = get(i);
			layout1.setBuiltIn(true);
			layout1.setProtected(true);
			if(flag)
				break;
		}

	}

	public static void applyWidths(Layout layout){
		boolean flag = QuoteMatrixPage.enabled;
		// With QuoteMatrixPage.enabled false, DEFAULT layouts get four widths and
		// MARKET_STATISTICS layouts get the two below. With it true, DEFAULT layouts get only
		// those two.
		if(!flag && layout.getLayoutType() == LayoutType.DEFAULT){
			layout.getColumnWidths().setWidth(99, 70);
			layout.getColumnWidths().setWidth(7, 64);
			layout.getColumnWidths().setWidth(8, 54);
			layout.getColumnWidths().setWidth(16, 54);
		}
		if(layout.getLayoutType() == (flag ? LayoutType.DEFAULT : LayoutType.MARKET_STATISTICS)){
			layout.getColumnWidths().setWidth(136, 140);
			layout.getColumnWidths().setWidth(47, 90);
		}
	}

	public static final String LAYOUT_NAME = "QX Layout";

}
