/*
 * Contract selection callback that records the outcome and forwards it: a selection becomes the
 * result, a cancellation leaves the result unchanged, and both set processed before calling the
 * menu callback's onOK or onCancel.
 */
package trader.quotematrix;

import feature.selector.menu.DialogCallback;

import jclient.Article;
import jclient.ContractSelectionCallback;

import elrelin.ContractSelection;

/** 选择参数窗口点击确定后的操作 */
class SelectionResultHandler implements ContractSelectionCallback {
	
	private boolean processed;
	private final Article source;
	private final DialogCallback menuCallback;
	private ContractSelection result;
	final QuoteMatrixController controller;
	
	public Article getSource() {
		return source;
	}

	public ContractSelection getResult() {
		return result;
	}

	public boolean isProcessed() {
		return processed;
	}

	public SelectionResultHandler(QuoteMatrixController controller, Article source, DialogCallback menuCallback) {
		this.controller = controller;
		this.source = source;
		this.menuCallback = menuCallback;
	}

	/** 选择器OK后回调，设置getResult */
	@Override
	public void process(ContractSelection selection) {
		result = selection;
		// Set before onOK so the menu callback already sees the handler as processed.
		processed = true;
		menuCallback.onOK();
	}

	@Override
	public void cancelled(String reason) {
		processed = true;
		menuCallback.onCancel();
	}
	
}
