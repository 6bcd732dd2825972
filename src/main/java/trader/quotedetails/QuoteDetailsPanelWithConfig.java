package trader.quotedetails;

import java.awt.Font;

class QuoteDetailsPanelWithConfig extends QuoteDetailsPanel {
    
    final QuoteDetailsFactory factory;
    
    final ConfigSource configSource;

    /** The source of the panel under construction, which getConfig reads before the field is set. */
    private static final ThreadLocal<ConfigSource> CONSTRUCTING = new ThreadLocal<ConfigSource>();

    QuoteDetailsPanelWithConfig(QuoteDetailsFactory factory, 
            QuoteDetailsOwner owner, Font font, ConfigSource configSource) {
        // the source is handed to getConfig before the superclass constructor, which already reads it
        super(owner, constructing(font, configSource));
        CONSTRUCTING.remove();
        this.factory = factory;
        this.configSource = configSource;
    }

    private static Font constructing(Font font, ConfigSource configSource) {
        CONSTRUCTING.set(configSource);
        return font;
    }
    
    /**
     * The superclass constructor reads this override to choose the layout and whether to scroll.
     */
    @Override
    public QuoteDetailsConfig getConfig() {
        return (configSource != null ? configSource : CONSTRUCTING.get()).getConfig();
    }
}
