/*
 * A Runnable that makes the controller's column loader load this column content, with page
 * settings read when it runs rather than when it is built.
 */
package trader.quotematrix;

import jclient.AppContext;

class ContentUpdateTask implements Runnable {
	
	final ArMetaColumnContent content;
	final QuoteMatrixController controller;
	
	ContentUpdateTask(QuoteMatrixController controller, ArMetaColumnContent content){
		this.controller = controller;
		this.content = content;
	}

	@Override
	public void run() {
		controller.getColumnLoader().load(content, AppContext.getInstance().getWindowManager().getPageSettings());
	}
}
