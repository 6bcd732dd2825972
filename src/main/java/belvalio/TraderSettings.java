/*
 * Holds one settings object per trading window or feature, creates any that are still null, and
 * hands them out through plain getters. When the static flag AbstractContent.disabled is false,
 * initialize fills each null field, sets the chart flavors and display flags, and passes the
 * configs to registerConfiguration. registerConfiguration records each config in m_destroyables
 * and then calls the config's own initialize with the AppContext. destroy later hands that list to
 * ChartUtils.destroy, and resetConfigurations resets a subset of the configs in place. The getters
 * and resetConfigurations depend on initialize having run first, because no config field is
 * assigned anywhere else in this class.
 */
package belvalio;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.aggbook.AggBookConfig;
import feature.algotrader.AlgoConfig;
import feature.analystaction.AnalystActionConfig;
import feature.blotter.BlotterConfig;
import feature.calendars.StreetCalendarConfig;
import feature.company.fundamentals.types.FundamentalsConfig;
import feature.complex.ComplexScannerConfig;
import feature.crossentry.CrossEntryConfig;
import feature.fx.FxConfig;
import feature.fx.matrix.FxMatrixConfig;
import feature.greekportfolio.GreekPortfolioConfig;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.lineup.DailyLineupConfig;
import feature.models.checkbalance.ModelBalanceConfig;
import feature.mutualfundcomparison.MutualFundComparisonConfig;
import feature.oats.config.OatsConfig;
import feature.optionchain.OptionChainConfig;
import feature.optionexercise.data.OptionExerciseConfig;
import feature.optionhedger.rollover.RolloverOptionsConfig;
import feature.optionhedger.write.WriteOptionsConfig;
import feature.optionselector.OptionSelectorConfig;
import feature.performance.scenario.model.PerformanceScenarioTraderConfig;
import feature.probabilitylab.ProbabilityLabChartConfig;
import feature.probabilitylab.ProbabilityLabSelectorConfig;
import feature.rss.details.NewsreadConfig;
import feature.slb.SlbConfig;
import feature.slbrates.SlbRatesChartConfig;
import feature.slbrates.SlbRatesConfig;
import feature.spread.SpreadConfig;
import feature.spreadbuilder.OptionSpreadConfig;
import feature.spreadscanner.SpreadScannerConfig;
import feature.volatilitylab.base.VolatilityLabConfig;
import feature.yieldoptimizer.OptimizerConfig;

import ia.greeks.GreeksConfig;
import ia.pnlcurves.PnlCurvesConfig;

import jbook.BookConfig;

import jclicktrader.ClickTraderConfig;

import jclient.TraderWindowConfig;
import jclient.AppContext;

import jfa.ui.AdvisorValidationConfig;

import jhmds.settings.ChartFlavor;
import jhmds.settings.ChartWindowConfig;

import jutils.ChartUtils;
import jutils.DestroyableList;

import portfolio.PortfolioConfig;

import scanner.ScannerConfig;

import trader.alert.config.AlertsConfig;
import trader.configuration.data.AbstractMenuToolbarConfiguration;
import trader.option.data.OptionTraderConfig;
import trader.order.entry.OrderTicketConfig;
import trader.permticket.PersistentOrderTicketConfig;
import trader.quotedetails.QuoteDetailsConfig;
import trader.quotematrix.QuoteMatrixConfig;
import trader.rebalance.data.RebalanceConfig;

import obtator.jutils.DebugFlags;
import obtator.trader.common.Disposable;

/**
 * Apart from m_destroyables, no field has an initializer, so on a fresh instance every config
 * starts as null until initialize fills it.
 */
public class TraderSettings implements Disposable {

    /**
     * Configs for the main trading windows. initialize creates each one only when its field is
     * still null, so a value already held in the field is kept as it is.
     */
    private ScannerConfig              m_scannerConfig;
    private TraderWindowConfig         m_traderWindowConfig;
    private OptionTraderConfig         m_optionTraderConfig;
    private ClickTraderConfig          m_clickTraderConfig;
    private BookConfig                 m_bookTraderConfig;

    private RebalanceConfig            m_rebalanceConfig;

    private AlertsConfig               m_alertsConfig;

    /**
     * Four settings objects of the same type, told apart only by the flavor initialize gives them:
     * REGULAR, DEFAULT, THUMBNAIL and SCALE_TRADER, in field order.
     */
    private ChartWindowConfig          m_chartConfig;
    /**
     * Gets the DEFAULT flavor only when initialize creates it, so an existing object keeps its
     * flavor; resetConfigurations never resets this one.
     */
    private ChartWindowConfig          m_defaultChartSettings;
    /**
     * initialize calls setupDefaults on this config when it was created in that call, and refresh
     * when it already existed.
     */
    private ChartWindowConfig          m_thumbChartConfig;
    /**
     * initialize turns off the menu, legend and status bar on every call, but hides the toolbar
     * only when it creates this object.
     */
    private ChartWindowConfig          m_scaleChartConfig;

    private SpreadConfig               m_spreadConfig;

    private OatsConfig                 m_oatsConfig;
    private FxConfig                   m_fxConfig;
    /**
     * This type comes from this package rather than the imports. It is the one config that
     * initialize starts directly with the context instead of through registerConfiguration, so it
     * is never added to m_destroyables.
     */
    private BasketConfig               m_basketConfig;
    private BlotterConfig              m_blotterConfig;
    private GreekPortfolioConfig       m_greekScannerConfig;
    private FundamentalsConfig         m_fundamentalsConfig;
    /**
     * The field is spelled m_portfoiloConfig, and getPortfolioConfig returns it.
     */
    private PortfolioConfig            m_portfoiloConfig;
    private IntegratedTicketConfig     m_integratedTicketConfig;
    private AlgoConfig                 m_algoTraderConfig;
    private OrderTicketConfig          m_orderTicketConfig;
    private SlbConfig                  m_slbConfig;
    private OptimizerConfig            m_maximizerConfig;
    private RolloverOptionsConfig      m_rolloverOptionsConfig;
    private WriteOptionsConfig         m_writeOptionsConfig;
    private QuoteMatrixConfig          m_quoteMatrixConfig;
    private QuoteDetailsConfig         m_quoteDetailsConfig;
    private ComplexScannerConfig       m_complexScannerConfig;
    private StreetCalendarConfig       m_streetCalendarConfig;
    private AggBookConfig              m_aggBookConfig;
    private NewsreadConfig             m_newsDetailsConfig;
    private PersistentOrderTicketConfig m_persistentOrderTicketConfig;

    private ActivityMonitorConfig      m_activityMonitorConfig;

    private AnalystActionConfig        m_analystActionConfig;

    private SlbRatesConfig             m_slbRatesConfig;

    private OptionChainConfig          m_optionChainConfig;
    private OptionSelectorConfig       m_optionSelectorConfig;
    private FxMatrixConfig             m_fxMatrixConfig;

    private DailyLineupConfig          m_dailyLineupConfig;

    private ModelBalanceConfig         m_modelBalanceConfig;

    private AdvisorValidationConfig    m_advisorValidationConfig;

    private OptionSpreadConfig         m_optionSpreadConfig;

    private OptionExerciseConfig       m_optionExerciseConfig;

    private SpreadScannerConfig        m_spreadScannerConfig;

    private VolatilityLabConfig        m_volatilityLabConfig;
    private CrossEntryConfig           m_crossEntryConfig;
    private ProbabilityLabChartConfig  m_probabilityLabChartConfig;
    private ProbabilityLabSelectorConfig m_probabilityLabSelectorConfig;
    private MutualFundComparisonConfig m_mutualFundComparisonConfig;
    
    /**
     * Handled apart from the other feature configs: it is created and registered after the
     * thumbnail chart step, and then has applySettings called on it.
     */
    private SlbRatesChartConfig        m_slbRatesChartConfig;

    private PerformanceScenarioTraderConfig m_performanceScenarioTraderConfig;

    private GreeksConfig               m_greeksConfig;
    private PnlCurvesConfig            m_pnlCurvesConfig;

    /**
     * registerConfiguration adds each config it receives to this list so that destroy can pass
     * them all on together. The field is transient, so the serialized state of this class leaves
     * it out, and the final initializer gives each new instance its own empty list.
     */
    private final transient DestroyableList m_destroyables = new DestroyableList();

    /**
     * Each getter returns its field as stored, with no lazy creation, so it returns null before
     * initialize unless the field was already set.
     */
    public ScannerConfig getScannerConfig() {
        return m_scannerConfig;
    }

    public TraderWindowConfig getTraderWindowConfig() {
        return m_traderWindowConfig;
    }

    public OptionTraderConfig getOptionTraderConfig() {
        return m_optionTraderConfig;
    }

    public ClickTraderConfig getClickTraderConfig() {
        return m_clickTraderConfig;
    }

    public BookConfig getBookTraderConfig() {
        return m_bookTraderConfig;
    }

    public AlertsConfig getAlertsConfig() {
        return m_alertsConfig;
    }

    public RebalanceConfig getRebalanceConfig() {
        return m_rebalanceConfig;
    }

    public ChartWindowConfig getChartConfig() {
        return m_chartConfig;
    }

    public ChartWindowConfig getDefaultChartSettings() {
        return m_defaultChartSettings;
    }

    public ChartWindowConfig getThumbChartConfig() {
        return m_thumbChartConfig;
    }

    public ChartWindowConfig getScaleChartConfig() {
        return m_scaleChartConfig;
    }

    public SpreadConfig getSpreadConfig() {
        return m_spreadConfig;
    }

    public OatsConfig getOatsConfig() {
        return m_oatsConfig;
    }

    public FxConfig getFxConfig() {
        return m_fxConfig;
    }

    public BasketConfig getBasketConfig() {
        return m_basketConfig;
    }

    public BlotterConfig getBlotterConfig() {
        return m_blotterConfig;
    }

    /**
     * Returns the GreekPortfolioConfig held under the greek scanner name.
     */
    public GreekPortfolioConfig getGreekScannerConfig() {
        return m_greekScannerConfig;
    }

    public FundamentalsConfig getFundamentalsConfig() {
        return m_fundamentalsConfig;
    }

    /**
     * Returns the field spelled m_portfoiloConfig.
     */
    public PortfolioConfig getPortfolioConfig() {
        return m_portfoiloConfig;
    }

    public IntegratedTicketConfig getIntegratedTicketConfig() {
        return m_integratedTicketConfig;
    }

    public AlgoConfig getAlgoTraderConfig() {
        return m_algoTraderConfig;
    }

    public OrderTicketConfig getOrderTicketConfig() {
        return m_orderTicketConfig;
    }

    public SlbConfig getSlbConfig() {
        return m_slbConfig;
    }

    /**
     * Returns the OptimizerConfig held in m_maximizerConfig.
     */
    public OptimizerConfig getMaximizerConfig() {
        return m_maximizerConfig;
    }

    public RolloverOptionsConfig getRolloverOptionsConfig() {
        return m_rolloverOptionsConfig;
    }

    public WriteOptionsConfig getWriteOptionsConfig() {
        return m_writeOptionsConfig;
    }

    public QuoteMatrixConfig getQuoteMatrixConfig() {
        return m_quoteMatrixConfig;
    }
    
    public QuoteDetailsConfig getQuoteDetailsConfig() {
        return m_quoteDetailsConfig;
    }

    public ComplexScannerConfig getComplexScannerConfig() {
        return m_complexScannerConfig;
    }

    public StreetCalendarConfig getStreetCalendarConfig() {
        return m_streetCalendarConfig;
    }

    /**
     * Returns the NewsreadConfig held in m_newsDetailsConfig.
     */
    public NewsreadConfig getNewsDetailsConfig() {
        return m_newsDetailsConfig;
    }

    public AggBookConfig getAggBookConfig() {
        return m_aggBookConfig;
    }

    public PersistentOrderTicketConfig getPersistentOrderTicketConfig() {
        return m_persistentOrderTicketConfig;
    }

    public ActivityMonitorConfig getActivityMonitorConfig() {
        return m_activityMonitorConfig;
    }

    public AnalystActionConfig getAnalystActionConfig() {
        return m_analystActionConfig;
    }

    public SlbRatesConfig getSlbRatesConfig() {
        return m_slbRatesConfig;
    }

    public OptionChainConfig getOptionChainConfig() {
        return m_optionChainConfig;
    }

    public OptionSelectorConfig getOptionSelectorConfig() {
        return m_optionSelectorConfig;
    }

    public FxMatrixConfig getFxMatrixConfig() {
        return m_fxMatrixConfig;
    }

    public DailyLineupConfig getDailyLineupConfig() {
        return m_dailyLineupConfig;
    }

    public ModelBalanceConfig getModelBalanceConfig() {
        return m_modelBalanceConfig;
    }

    public AdvisorValidationConfig getAdvisorValidationConfig() {
        return m_advisorValidationConfig;
    }

    public OptionSpreadConfig getOptionSpreadConfig() {
        return m_optionSpreadConfig;
    }

    public OptionExerciseConfig getOptionExerciseConfig() {
        return m_optionExerciseConfig;
    }

    public SpreadScannerConfig getSpreadScannerConfig() {
        return m_spreadScannerConfig;
    }

    public SlbRatesChartConfig getSlbRatesChartConfig() {
        return m_slbRatesChartConfig;
    }

    public VolatilityLabConfig getVolatilityLabConfig() {
        return m_volatilityLabConfig;
    }

    public CrossEntryConfig getCrossEntryConfig() {
        return m_crossEntryConfig;
    }

    public ProbabilityLabChartConfig getProbabilityLabChartConfig() {
        return m_probabilityLabChartConfig;
    }

    public ProbabilityLabSelectorConfig getProbabilityLabSelectorConfig() {
        return m_probabilityLabSelectorConfig;
    }

    public MutualFundComparisonConfig getMutualFundComparisonConfig() {
        return m_mutualFundComparisonConfig;
    }

    public PerformanceScenarioTraderConfig getPerformanceScenarioTraderConfig() {
        return m_performanceScenarioTraderConfig;
    }

    public GreeksConfig getGreeksConfig() {
        return m_greeksConfig;
    }

    public PnlCurvesConfig getPnlCurvesConfig() {
        return m_pnlCurvesConfig;
    }

    /**
     * Resets only the configs listed here, in place. Others, such as m_defaultChartSettings,
     * m_rebalanceConfig, m_spreadConfig and m_basketConfig, keep their current state. Every listed
     * field must be non-null, so initialize has to run first. A null field throws
     * NullPointerException at that call, and the configs before it stay reset.
     */
    public void resetConfigurations() {
        m_scannerConfig.resetConfiguration();
        m_traderWindowConfig.resetConfiguration();
        m_optionTraderConfig.resetConfiguration();
        m_clickTraderConfig.resetConfiguration();
        m_bookTraderConfig.resetConfiguration();
        m_alertsConfig.resetConfiguration();
        m_fxConfig.resetConfiguration();
        m_fundamentalsConfig.resetConfiguration();
        m_quoteMatrixConfig.resetConfiguration();
        // The three non-default chart configs use resetChartSettings instead of
        // resetConfiguration. The DEFAULT-flavored chart is not part of this group.
        m_chartConfig.resetChartSettings();
        m_scaleChartConfig.resetChartSettings();
        m_thumbChartConfig.resetChartSettings();
        m_blotterConfig.resetConfiguration();
        m_integratedTicketConfig.resetConfiguration();
        m_slbConfig.resetConfiguration();
        m_newsDetailsConfig.resetConfiguration();
        m_dailyLineupConfig.resetConfiguration();
        m_modelBalanceConfig.resetConfiguration();
        m_advisorValidationConfig.resetConfiguration();
        m_optionSpreadConfig.resetConfiguration();
        m_optionExerciseConfig.resetConfiguration();
        m_spreadScannerConfig.resetConfiguration();
        m_persistentOrderTicketConfig.resetConfiguration();
        m_volatilityLabConfig.resetConfiguration();
        m_probabilityLabChartConfig.resetConfiguration();
        m_probabilityLabSelectorConfig.resetConfiguration();
        m_mutualFundComparisonConfig.resetConfiguration();
    }

    /**
     * Creates the missing configs, applies the chart flags and registers the configs with context.
     * The locals settings and owner always refer to this object; the null checks in each block
     * read the fields through them.
     */
    public void initialize(AppContext context) {
        // The flag is read once. When it is true, every creation block and the main registration
        // pass are skipped, but the statements outside the !done blocks still run: the scale chart
        // status bar, the thumbnail refresh, applySettings on the slb rates chart and the last
        // group of registrations.
        boolean done = AbstractContent.disabled;

        // Initialize all variables
        TraderSettings settings = this;
        if (!done) {
            // Only a null field is replaced, so a repeated call keeps the existing config objects
            // and their state.
            if (settings.m_scannerConfig == null) {
                this.m_scannerConfig = new ScannerConfig();
            }
            settings = this;
        }
        if (!done) {
            if (settings.m_optionTraderConfig == null) {
                this.m_optionTraderConfig = new OptionTraderConfig();
            }
            settings = this;
        }
        if (!done) {
            if (settings.m_clickTraderConfig == null) {
                this.m_clickTraderConfig = new ClickTraderConfig();
            }
            settings = this;
        }
        if (!done) {
            if (settings.m_bookTraderConfig == null) {
                this.m_bookTraderConfig = new BookConfig();
            }
            settings = this;
        }
        if (!done) {
            if (settings.m_alertsConfig == null) {
                this.m_alertsConfig = new AlertsConfig();
            }
            settings = this;
        }
        if (!done) {
            if (settings.m_rebalanceConfig == null) {
                this.m_rebalanceConfig = new RebalanceConfig();
            }
            settings = this;
        }
        // chartConfig walks through the chart fields in turn. It starts on m_chartConfig and is
        // then pointed at m_defaultChartSettings and m_thumbChartConfig, so each following null
        // check tests the next chart field.
        ChartWindowConfig chartConfig = settings.m_chartConfig;
        if (!done) {
            if (chartConfig == null) {
                this.m_chartConfig = new ChartWindowConfig();
            }
            // Switches chartConfig to the default chart so the next block tests that field.
            chartConfig = this.m_defaultChartSettings;
        }
        if (!done) {
            if (chartConfig == null) {
                this.m_defaultChartSettings = new ChartWindowConfig();
                // The DEFAULT flavor is set only when this object is created, whereas
                // m_chartConfig is set to REGULAR on every call just below.
                this.m_defaultChartSettings.setFlavor(ChartFlavor.DEFAULT);
            }
            this.m_chartConfig.setFlavor(ChartFlavor.REGULAR);
            // Points chartConfig at the thumbnail field so its nullness can be captured in
            // thumbCreated.
            chartConfig = this.m_thumbChartConfig;
        }
        // Remembers whether the thumbnail chart config is created here
        int thumbCreated = chartConfig == null ? 1 : 0;
        // On a fresh instance the thumbnail field is null, so thumbCreated is 1 and the object is
        // created here and later given setupDefaults. On a second call the object exists, so
        // thumbCreated is 0 and it is only refreshed.
        if (!done) {
            if (thumbCreated != 0) {
                this.m_thumbChartConfig = new ChartWindowConfig();
            }
            // The THUMBNAIL flavor is applied whether the object is new or reused.
            this.m_thumbChartConfig.setFlavor(ChartFlavor.THUMBNAIL);
        }
        ChartWindowConfig scaleChartConfig = this.m_scaleChartConfig;
        if (!done) {
            if (scaleChartConfig == null) {
                this.m_scaleChartConfig = new ChartWindowConfig();
                // A toolbar setting on an existing scale chart survives this step. The flavor,
                // menu and legend below are forced on every call.
                this.m_scaleChartConfig.setShowToolbar(false);
            }
            this.m_scaleChartConfig.setFlavor(ChartFlavor.SCALE_TRADER);
            this.m_scaleChartConfig.setShowMenu(false);
            this.m_scaleChartConfig.setShowLegend(false);
            scaleChartConfig = this.m_scaleChartConfig;
        }
        // Runs even when done is true, and in that case uses m_scaleChartConfig as it stood on
        // entry.
        scaleChartConfig.setShowStatusBar(false);
        // Like settings above, owner is always this. Each block below creates one remaining
        // feature config when its field is null.
        TraderSettings owner = this;
        if (!done) {
            if (owner.m_spreadConfig == null) {
                this.m_spreadConfig = new SpreadConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_oatsConfig == null) {
                this.m_oatsConfig = new OatsConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_fxConfig == null) {
                this.m_fxConfig = new FxConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_basketConfig == null) {
                // BasketConfig is created along with the others but started separately in the
                // registration pass.
                this.m_basketConfig = new BasketConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_greekScannerConfig == null) {
                this.m_greekScannerConfig = new GreekPortfolioConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_fundamentalsConfig == null) {
                this.m_fundamentalsConfig = new FundamentalsConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_blotterConfig == null) {
                this.m_blotterConfig = new BlotterConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_portfoiloConfig == null) {
                this.m_portfoiloConfig = new PortfolioConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_traderWindowConfig == null) {
                this.m_traderWindowConfig = new TraderWindowConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_integratedTicketConfig == null) {
                this.m_integratedTicketConfig = new IntegratedTicketConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_algoTraderConfig == null) {
                this.m_algoTraderConfig = new AlgoConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_orderTicketConfig == null) {
                this.m_orderTicketConfig = new OrderTicketConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_slbConfig == null) {
                this.m_slbConfig = new SlbConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_maximizerConfig == null) {
                this.m_maximizerConfig = new OptimizerConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_rolloverOptionsConfig == null) {
                this.m_rolloverOptionsConfig = new RolloverOptionsConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_writeOptionsConfig == null) {
                this.m_writeOptionsConfig = new WriteOptionsConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_quoteMatrixConfig == null) {
                this.m_quoteMatrixConfig = new QuoteMatrixConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_quoteDetailsConfig == null) {
                this.m_quoteDetailsConfig = new QuoteDetailsConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_complexScannerConfig == null) {
                this.m_complexScannerConfig = new ComplexScannerConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_streetCalendarConfig == null) {
                this.m_streetCalendarConfig = new StreetCalendarConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_newsDetailsConfig == null) {
                this.m_newsDetailsConfig = new NewsreadConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_persistentOrderTicketConfig == null) {
                this.m_persistentOrderTicketConfig = new PersistentOrderTicketConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_aggBookConfig == null) {
                this.m_aggBookConfig = new AggBookConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_activityMonitorConfig == null) {
                this.m_activityMonitorConfig = new ActivityMonitorConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_analystActionConfig == null) {
                this.m_analystActionConfig = new AnalystActionConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_slbRatesConfig == null) {
                this.m_slbRatesConfig = new SlbRatesConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_optionChainConfig == null) {
                this.m_optionChainConfig = new OptionChainConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_optionSelectorConfig == null) {
                this.m_optionSelectorConfig = new OptionSelectorConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_fxMatrixConfig == null) {
                this.m_fxMatrixConfig = new FxMatrixConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_dailyLineupConfig == null) {
                this.m_dailyLineupConfig = new DailyLineupConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_modelBalanceConfig == null) {
                this.m_modelBalanceConfig = new ModelBalanceConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_advisorValidationConfig == null) {
                this.m_advisorValidationConfig = new AdvisorValidationConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_optionSpreadConfig == null) {
                this.m_optionSpreadConfig = new OptionSpreadConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_optionExerciseConfig == null) {
                this.m_optionExerciseConfig = new OptionExerciseConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_spreadScannerConfig == null) {
                this.m_spreadScannerConfig = new SpreadScannerConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_volatilityLabConfig == null) {
                this.m_volatilityLabConfig = new VolatilityLabConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_crossEntryConfig == null) {
                this.m_crossEntryConfig = new CrossEntryConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_probabilityLabChartConfig == null) {
                this.m_probabilityLabChartConfig = new ProbabilityLabChartConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_probabilityLabSelectorConfig == null) {
                this.m_probabilityLabSelectorConfig = new ProbabilityLabSelectorConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_mutualFundComparisonConfig == null) {
                this.m_mutualFundComparisonConfig = new MutualFundComparisonConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_performanceScenarioTraderConfig == null) {
                this.m_performanceScenarioTraderConfig = new PerformanceScenarioTraderConfig();
            }
            owner = this;
        }
        if (!done) {
            if (owner.m_greeksConfig == null) {
                this.m_greeksConfig = new GreeksConfig();
            }
            owner = this;
        }
        // The last creation block also holds the registration pass, so each config created above
        // already exists when registerConfiguration reaches it.
        if (!done) {
            if (owner.m_pnlCurvesConfig == null) {
                this.m_pnlCurvesConfig = new PnlCurvesConfig();
            }

            // Initialize all menu toolbar items
            registerConfiguration(this.m_scannerConfig, context);
            // Each call adds the config to m_destroyables before starting it. The order here does
            // not follow field order; for example, m_optionSelectorConfig comes right after
            // m_basketConfig.
            registerConfiguration(this.m_traderWindowConfig, context);
            registerConfiguration(this.m_optionTraderConfig, context);
            registerConfiguration(this.m_clickTraderConfig, context);
            registerConfiguration(this.m_bookTraderConfig, context);
            registerConfiguration(this.m_alertsConfig, context);
            registerConfiguration(this.m_rebalanceConfig, context);
            // The chart configs are registered after their flavors and flags were set above, so
            // each one's initialize runs with those values already in place.
            registerConfiguration(this.m_chartConfig, context);
            registerConfiguration(this.m_defaultChartSettings, context);
            registerConfiguration(this.m_thumbChartConfig, context);
            registerConfiguration(this.m_scaleChartConfig, context);
            registerConfiguration(this.m_spreadConfig, context);
            registerConfiguration(this.m_oatsConfig, context);
            registerConfiguration(this.m_fxConfig, context);
            // Started directly with the context, so m_basketConfig is not added to m_destroyables
            // and destroy does not pass it on.
            this.m_basketConfig.initialize(context);
            registerConfiguration(this.m_optionSelectorConfig, context);
            registerConfiguration(this.m_greekScannerConfig, context);
            registerConfiguration(this.m_fundamentalsConfig, context);
            registerConfiguration(this.m_blotterConfig, context);
            registerConfiguration(this.m_portfoiloConfig, context);
            registerConfiguration(this.m_integratedTicketConfig, context);
            registerConfiguration(this.m_algoTraderConfig, context);
            registerConfiguration(this.m_orderTicketConfig, context);
            registerConfiguration(this.m_slbConfig, context);
            registerConfiguration(this.m_maximizerConfig, context);
            registerConfiguration(this.m_rolloverOptionsConfig, context);
            registerConfiguration(this.m_writeOptionsConfig, context);
            registerConfiguration(this.m_quoteMatrixConfig, context);
            registerConfiguration(this.m_quoteDetailsConfig, context);
            registerConfiguration(this.m_complexScannerConfig, context);
            registerConfiguration(this.m_streetCalendarConfig, context);
            registerConfiguration(this.m_aggBookConfig, context);
            registerConfiguration(this.m_newsDetailsConfig, context);
            registerConfiguration(this.m_persistentOrderTicketConfig, context);
            registerConfiguration(this.m_activityMonitorConfig, context);
            registerConfiguration(this.m_analystActionConfig, context);
            registerConfiguration(this.m_slbRatesConfig, context);
            registerConfiguration(this.m_optionChainConfig, context);
            registerConfiguration(this.m_fxMatrixConfig, context);
            registerConfiguration(this.m_crossEntryConfig, context);
            registerConfiguration(this.m_performanceScenarioTraderConfig, context);
            registerConfiguration(this.m_greeksConfig, context);
            owner = this;
        }
        if (!done) {
            // The thumbnail step follows the registration of the chart configs, so setupDefaults
            // or refresh acts on a thumbnail config whose initialize has already run.
            owner.registerConfiguration(this.m_pnlCurvesConfig, context);
            // A newly created thumbnail chart gets its defaults, an existing one is refreshed
            if (thumbCreated != 0) {
                // Only a thumbnail created in this call gets setupDefaults.
                this.m_thumbChartConfig.setupDefaults();
                if (done) {
                    DebugFlags.active = !DebugFlags.active;
                    owner = this;
                    owner.m_thumbChartConfig.refresh();
                }
            } else {
                owner = this;
                // An existing thumbnail keeps its settings and is only refreshed.
                owner.m_thumbChartConfig.refresh();
            }
        } else {
            // With done true, nothing above was created or registered, and the thumbnail field is
            // refreshed as it stands.
            owner.m_thumbChartConfig.refresh();
        }
        // Same pattern as the chart fields: the local starts on the current field and is
        // reassigned after a possible creation, so applySettings below acts on the object now held
        // in the field.
        SlbRatesChartConfig slbRatesChartConfig = this.m_slbRatesChartConfig;
        if (!done) {
            if (slbRatesChartConfig == null) {
                this.m_slbRatesChartConfig = new SlbRatesChartConfig();
            }
            this.registerConfiguration(this.m_slbRatesChartConfig, context);
            slbRatesChartConfig = this.m_slbRatesChartConfig;
        }
        // When done is false, applySettings runs after this config has been registered and
        // started. When done is true, it runs on the field as it was on entry.
        slbRatesChartConfig.applySettings();
        // These registrations run whether or not done is set. They cover configs created in the
        // earlier blocks that the main pass did not register.
        this.registerConfiguration(this.m_dailyLineupConfig, context);
        this.registerConfiguration(this.m_modelBalanceConfig, context);
        this.registerConfiguration(this.m_advisorValidationConfig, context);
        this.registerConfiguration(this.m_optionSpreadConfig, context);
        this.registerConfiguration(this.m_optionExerciseConfig, context);
        this.registerConfiguration(this.m_spreadScannerConfig, context);
        this.registerConfiguration(this.m_probabilityLabChartConfig, context);
        this.registerConfiguration(this.m_probabilityLabSelectorConfig, context);
        this.registerConfiguration(this.m_volatilityLabConfig, context);
        this.registerConfiguration(this.m_mutualFundComparisonConfig, context);
    }

    /**
     * Adds the config to m_destroyables before calling its initialize, so a config whose
     * initialize throws is still in the list that destroy passes on. Each config type handed to
     * this method is therefore a subtype of AbstractMenuToolbarConfiguration.
     */
    private void registerConfiguration(AbstractMenuToolbarConfiguration config, AppContext context) {
        m_destroyables.add(config);
        config.initialize(context);
    }

    @Override
    public void destroy() {
        // Passes every config that went through registerConfiguration to ChartUtils.destroy in a
        // single call. m_basketConfig is not in that list.
        ChartUtils.destroy(m_destroyables);
    }
}
