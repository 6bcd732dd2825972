package trader.quotedetails;

import java.awt.Font;

class QuoteDetailsPanelWithConfig extends QuoteDetailsPanel {
    
    final QuoteDetailsFactory factory;
    
    final ConfigSource configSource;

    QuoteDetailsPanelWithConfig(QuoteDetailsFactory factory, 
            QuoteDetailsOwner owner, Font font, ConfigSource configSource) {
        // set before the superclass constructor, which already reads getConfig()
        this.factory = factory;
        this.configSource = configSource;
        super(owner, font);
    }
    
    /**
     * The superclass constructor reads this override to choose the layout and whether to scroll.
     */
    @Override
    public QuoteDetailsConfig getConfig() {
        return configSource.getConfig();
    }
}
