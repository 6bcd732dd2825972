package feature.probabilitylab;

import javax.swing.SwingUtilities;

import jalrotor.models.Callback;

import jclient.Article;

/** Applies a selected stock or index to the lab once its contract details are loaded. */
class SelectionCallback implements Callback<Article> {

	private final SelectionHandler handler;
	private final Article article;

	SelectionCallback(SelectionHandler handler, Article article) {
		this.handler = handler;
		this.article = article;
	}

	@Override
	public void execute(final Article loaded) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				handler.applySelection(loaded != null ? loaded : article);
			}
		});
	}
}
