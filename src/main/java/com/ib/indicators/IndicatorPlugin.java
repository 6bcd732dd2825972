/*
 * Registers a fixed set of indicator classes with a PluginHost and removes them again. install and
 * uninstall walk the same static array from first to last entry. install passes this plugin as the
 * owner together with each class, while uninstall removes by class alone. prepare only stores the
 * host in a static field that all instances share, and neither install nor uninstall reads that
 * field.
 */
package com.ib.indicators;

import com.ib.indicators.accumulation.AccumulationIndicator;
import com.ib.indicators.adxdmi.AdxDmiIndicator;
import com.ib.indicators.aroon.gui.AroonIndicator;
import com.ib.indicators.aroon.gui.AroonOscillatorIndicator;
import com.ib.indicators.atr.AverageTrueRangeIndicator;
import com.ib.indicators.bollinger.BollingerBandsIndicator;
import com.ib.indicators.cci.CommodityChannelIndexIndicator;
import com.ib.indicators.chaikinmoneyflow.ChaikinMoneyFlowIndicator;
import com.ib.indicators.deviation.gui.MovingStandardDeviationIndicator;
import com.ib.indicators.dpo.gui.DetrendedPriceOscillatorIndicator;
import com.ib.indicators.elderray.gui.ElderRayIndicator;
import com.ib.indicators.ema.ExponentialMovingAvgIndicator;
import com.ib.indicators.ema.gui.DoubleExponentialMovingAvgIndicator;
import com.ib.indicators.ema.gui.TripleExponentialMovingAvgIndicator;
import com.ib.indicators.envelope.EnvelopeIndicator;
import com.ib.indicators.keltnerchannel.KeltnerChannelIndicator;
import com.ib.indicators.kst.gui.KnowSureThingIndicator;
import com.ib.indicators.ma.gui.TriangularMovingAvgIndicator;
import com.ib.indicators.macd.MovingAvgConvDivIndicator;
import com.ib.indicators.massindex.gui.MassIndexIndicator;
import com.ib.indicators.momentum.MomentumIndicator;
import com.ib.indicators.moneyflowindex.MoneyFlowIndexIndicator;
import com.ib.indicators.ovb.OnBalanceVolumeIndicator;
import com.ib.indicators.pivot.PivotPointsIndicator;
import com.ib.indicators.price.channels.gui.DonchianIndicator;
import com.ib.indicators.price.channels.gui.DonchianWidthIndicator;
import com.ib.indicators.price.channels.gui.HighLowBandsIndicator;
import com.ib.indicators.roc.RateOfChangeIndicator;
import com.ib.indicators.rsi.RelativeStrengthIndicator;
import com.ib.indicators.sar.ParabolicSARIndicator;
import com.ib.indicators.sma.SimpleMovingAvgIndicator;
import com.ib.indicators.stochastic.StochasticOscillatorIndicator;
import com.ib.indicators.uo.UltimateOscillatorIndicator;
import com.ib.indicators.volume.NegativeVolumeIndexIndicator;
import com.ib.indicators.volume.PositiveVolumeIndexIndicator;
import com.ib.indicators.volume_price_momentum.VolumePriceMomentumIndicator;
import com.ib.indicators.wellesasi.gui.AccumulationSwingIndexIndicator;
import com.ib.indicators.wma.WeightedMovingAvgIndicator;
import com.ib.indicators.wo.WilliamsOscillatorIndicator;
import com.ib.support.plugin.Plugin;
import com.ib.support.plugin.PluginHost;

/** Plugin loader for indicator classes. */
public class IndicatorPlugin implements Plugin {
    /**
     * The array is public, static and not final, so any code can replace or edit it. install and
     * uninstall remove exactly what was added only while the array stays unchanged between the two
     * calls. Entries are registered in array order: AdxDmiIndicator first and
     * HighLowBandsIndicator last. The trailing comma after the last entry is legal in a Java array
     * initializer and adds no element.
     */
    public static Class<?>[] indicatorClasses = new Class<?>[] {
        // ADX-DMI
        AdxDmiIndicator.class,
        // ATR
        AverageTrueRangeIndicator.class,
        // Bollinger Bands
        BollingerBandsIndicator.class,
        // Envelope
        EnvelopeIndicator.class,
        // Exponential Moving Average
        ExponentialMovingAvgIndicator.class,
        // Double Exponential Moving Average
        DoubleExponentialMovingAvgIndicator.class,
        // Triple Exponential Moving Average
        TripleExponentialMovingAvgIndicator.class,
        // Momentum
        MomentumIndicator.class,
        // MACD
        MovingAvgConvDivIndicator.class,
        // OBV
        OnBalanceVolumeIndicator.class,
        // Parabolic SAR
        ParabolicSARIndicator.class,
        // Pivot Point
        PivotPointsIndicator.class,
        // Rate of Change
        RateOfChangeIndicator.class,
        // RSI
        RelativeStrengthIndicator.class,
        // Simple Moving Average
        SimpleMovingAvgIndicator.class,
        // Stochastic
        StochasticOscillatorIndicator.class,
        // Ultimate
        UltimateOscillatorIndicator.class,
        // Weighted Moving Average
        WeightedMovingAvgIndicator.class,
        // Williams
        WilliamsOscillatorIndicator.class,
        // Commodity Channel Index
        CommodityChannelIndexIndicator.class,
        // CMF
        ChaikinMoneyFlowIndicator.class,
        // MFI
        MoneyFlowIndexIndicator.class,
        // Accumulation distribution line
        AccumulationIndicator.class,
        // Keltner Channel
        KeltnerChannelIndicator.class,
        // Elder Ray
        ElderRayIndicator.class,
        // VPM
        VolumePriceMomentumIndicator.class,
        // Negative Volume Index
        NegativeVolumeIndexIndicator.class,
        // Positive Volume Index
        PositiveVolumeIndexIndicator.class,
        // Triangular Moving Average
        TriangularMovingAvgIndicator.class,
        // Aroon
        AroonIndicator.class,
        // Aroon Oscillator
        AroonOscillatorIndicator.class,
        // Know Sure Thing
        KnowSureThingIndicator.class,
        // Accumulation Swing
        AccumulationSwingIndexIndicator.class,
        // Donchian
        DonchianIndicator.class,
        // DonchianWidth
        DonchianWidthIndicator.class,
        // Standard deviation 
        MovingStandardDeviationIndicator.class,
        // Mass index
        MassIndexIndicator.class,
        // DPO
        DetrendedPriceOscillatorIndicator.class,
        //HighLowBands
        HighLowBandsIndicator.class,
    };


    /** Registry passed to {@link #prepare}. */
    public static PluginHost registrar;

    @Override
    public void install(PluginHost registry) {
        // The loop runs from index 0 to length-1. For example, the first pass registers
        // AdxDmiIndicator.class and the next AverageTrueRangeIndicator.class. An empty array
        // registers nothing.
        for (int i = 0; i < indicatorClasses.length; i++) {
            // The host receives this instance along with the class, so it can link each indicator
            // to the plugin that supplied it.
            registry.registerIndicator(this, indicatorClasses[i] );
        }
    }

    @Override
    public void uninstall(PluginHost registry) {
        // Walks the same array as install in the same order. Any class added to the array after
        // install is asked for removal here as well.
        for (int i = 0; i < indicatorClasses.length; i++) {
            // Only the class is passed, so removal does not depend on which plugin instance
            // registered it.
            registry.removeIndicator(indicatorClasses[i] );
        }
    }

    @Override
    public void prepare(PluginHost registry) {
        // Overwrites any host stored by an earlier call. The field stays null until prepare has
        // run at least once, and because it is static, the last call on any instance wins.
        registrar = registry;
    }
}
