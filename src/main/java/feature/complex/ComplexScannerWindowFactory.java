/*
 * Window factory for one complex flavor: it creates ComplexScanner tabs from content, opens
 * windows for contracts while recording feature use, and sets a minimum tab size. Content that is
 * not ComplexContent is replaced by fresh content of the factory's flavor with a warning. It
 * counts the tabs it creates so isSingleInstance can report whether exactly one exists.
 */
package feature.complex;

import java.awt.Dimension;

import jclient.Article;

import jfix.ConidExchangePair;

import pelbetec.selection.SelectionEvent;

import belvalio.AbstractContent;
import belvalio.ComplexContent;
import belvalio.ComplexFlavor;
import belvalio.chart.SingleChartContractData;

import veldaren.wintab.TabModel;
import veldaren.wintab.window.TabWindowFactory;

import jutils.ChartUtils;

import trader.common.factory.FeatureBean;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.constrained.ConstrainedFrameOption;
import trader.constrained.FrameConstraint;
import trader.tab.TabPage;

public class ComplexScannerWindowFactory extends TabWindowFactory<ComplexScannerView> implements FeatureBean {
	
    /**
     * Passed as the mode argument to the TabWindowFactory constructor.
     */
    public static final int DEFAULT_MODE = 1;
    /**
     * Applied as the minimum size of each tab created, 600 by 500.
     */
    private static final Dimension defaultSize = new Dimension(600, 500);

    private final ComplexFlavor flavor;

    /**
     * Increased by createTab on both branches.
     */
    private int contentCount = 0;

    public ComplexScannerWindowFactory(ComplexFlavor flavor) {
        super(flavor.windowName(), ComplexScannerView.class, DEFAULT_MODE);
        this.flavor = flavor;
    }

    /**
     * True only when the count is exactly one; zero or two or more give false.
     */
    public boolean isSingleInstance() {
        return (contentCount == 1) ? true : false;
    }

    @Override
    protected FrameConstraint getConstraint() {
        return null;
    }

    @Override
    protected ConstrainedFrameOption getFrameOption() {
        return flavor.frameOption();
    }

    @Override
    protected ChainTag getTag() {
        return ChainTags.COMPLEX_SCANNER;
    }

    public void openContract(Article contract, SelectionEvent event) {
        // Usage is recorded before opening, under the flavor's feature tag.
        getMainController().getFeatureUsage().record(flavor.featureTag());
        open(new SingleChartContractData(contract), event);
    }

    @Override
    protected void onTabCreated(TabPage tab, SelectionEvent event) {
        super.onTabCreated(tab, event);
        // Runs after the superclass setup so the minimum size is the last one set.
        tab.setMinimumSize(defaultSize);
    }

    @Override
    protected TabModel createDefaultTab() {
        return createTab(createContent());
    }

    @Override
    protected TabModel createTab(AbstractContent content) {
        TabModel tabObj = null;
        // Both branches create a scanner and count it; only the content used differs.
        if (content instanceof ComplexContent) {
            tabObj = new ComplexScanner((ComplexContent)content);
            contentCount++;
        } else {
            // The given content is dropped, and the tab gets a new content of this factory's
            // flavor.
            ChartUtils.warn("Unexpected content:" + content + " use default instead");
            tabObj = new ComplexScanner(createContent());
            contentCount++;
        }
        return tabObj;
    }

    @Override
    protected ConidExchangePair contractOf(AbstractContent content) {
        // Other content types have no underlying, so null is returned.
        return content instanceof ComplexContent ? ((ComplexContent) content).getUnderlying() : null;
    }

    private ComplexContent createContent() {
        return new ComplexContent(flavor);
    }

}
