package feature.optionchain.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import feature.chainbuilder.TitledChainPanel;
import feature.optionchain.OptionChainHost;

import jclient.Article;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import trader.common.tag.ChainTags;

/**
 * The contract an option chain window shows: the one selected last, and the default one, the
 * first selected, that the chain centres on. Its callbacks are told when the selection changes,
 * so the chain lays itself out again. It serves the window model of one chain.
 */
public class ChainController {

	private final OptionChainHost model;

	private final List<WintabCallback> m_callbacks = new CopyOnWriteArrayList<WintabCallback>();

	private Article m_selected = Article.NONE;

	private Article m_default = Article.NONE;

	public ChainController(OptionChainHost model) {
		this.model = model;
	}

	/** The window model of the chain the controller serves. */
	public OptionChainHost getModel() {
		return model;
	}

	/**
	 * The panel beside the chain that names its selection: the strategy of the contracts picked
	 * in the chain, with the legs of the spread builder and the button that submits them.
	 */
	protected JComponent createTagBuilder() {
		return new TitledChainPanel(model.getSpreadBuilderUi(), null, ChainTags.STRATEGY);
	}

	/** Stops telling the callbacks. */
	public void destroy() {
		m_callbacks.clear();
	}

	public void addCallback(WintabCallback callback) {
		m_callbacks.add(callback);
	}

	public void removeCallback(WintabCallback callback) {
		m_callbacks.remove(callback);
	}

	public void selectArticle(Article article) {
		m_selected = article == null ? Article.NONE : article;
		if (Article.isEmpty(m_default)) {
			m_default = m_selected;
		}
		for (WintabCallback callback : m_callbacks) {
			callback.onStateChanged(WintabFlags.FULL_RULE);
		}
	}

	public Article getSelectedArticle() {
		return m_selected;
	}

	public Article getDefaultArticle() {
		return m_default;
	}
}
