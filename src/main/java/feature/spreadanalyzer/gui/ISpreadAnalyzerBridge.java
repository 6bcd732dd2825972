package feature.spreadanalyzer.gui;

/**
 * What the analyzer views that the bridge makes let their owners observe.
 */
public interface ISpreadAnalyzerBridge {

	/** A property of an analyzer view's content. */
	enum ObservableProperty {
		Expiry
	}
}
