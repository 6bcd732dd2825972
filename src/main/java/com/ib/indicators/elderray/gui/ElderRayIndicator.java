/*
 * Describes the Elder-Ray chart indicator with two outputs, bull and bear, using
 * ElderRaySettingsPanel for settings and the ElderRayAlgorithm class name as its category.
 * buildLabel passes each label through resolveValue, which reads the first child settings node,
 * then appends the output name from Band.NAMES. The static flipCount is shared state:
 * createPlottingView increments it while DebugFlags.active is set, and resolveValue and
 * ElderRaySettingsPanel.validate read it.
 */
package com.ib.indicators.elderray.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.elderray.algo.ElderRayAlgorithm;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.Node;
import com.ib.support.indicator.view.OutputIndex;
import com.ib.support.indicator.view.FlaggedNodeGroup;
import com.ib.support.indicator.view.PlotConfig;
import com.ib.support.indicator.view.YAxisSetting;

import java.util.Arrays;
import java.util.HashSet;

import ji18n.Language;

import jutils.IntArrays;

import obtator.jutils.DebugFlags;

public class ElderRayIndicator extends SharedPlottingIndicator {

    @Override
    public boolean isOverlay() {
        return true;
    }

    /**
     * One y-axis named by getShortName covers every plot index. While DebugFlags.active is set,
     * each call increments flipCount, which changes resolveValue and ElderRaySettingsPanel.validate.
     */
    @Override
    public PlotConfig createPlottingView() {
      HashSet<Node> indexes = OutputIndex.wrapIndexes(Arrays.asList(IntArrays.convert(getPlotIndexes())), new HashSet());
      FlaggedNodeGroup nodes = new FlaggedNodeGroup(false, indexes);
      PlotConfig plotConfig = new PlotConfig(nodes, new YAxisSetting(getShortName(), Bounds.EMPTY, Double.MAX_VALUE), this.getClass().getName());
      if (DebugFlags.active)
      {
          flipCount++;
      }
      return plotConfig;
    }

    @Override
    public String getShortName() {
      return "Elder-Ray";
    }

    @Override
    public String getName2() {
      // Translates the key "Elder_Ray", whereas labels and the y-axis use the untranslated
      // "Elder-Ray".
      String short_name = Language.translate("Elder_Ray");
      return short_name;
    }

    @Override
    public VisibilityState[] getVisibilities() {
      return (new VisibilityState[]{
        VisibilityState.DEFAULT, VisibilityState.HIDDEN
      });
    }

    @Override
    public LineStyle[] getLineStyles() {
      return Band.OUTPUT_TYPES;
    }

    @Override
    public String[] getOutputNames() {
      // Names are in output order, BULL then BEAR, matching ElderRayAlgorithm's outputs 0 and 1.
      return Band.NAMES;
    }

    /**
     * Builds "Elder-Ray(<index>," from the first child node. An untagged label closes it, so index 2
     * gives "Elder-Ray(2,)". A tagged label adds "<definition name>) <label>", with a space after the
     * comma only while flipCount is zero. Once flipCount is non-zero, a tagged call also appends
     * ")" and inverts DebugFlags.active.
     */
    @Override
    public String resolveValue(String label, SettingsNode node)
    {
        boolean flag = flipCount!=0 ? true : false;
        // Requires at least one child node, otherwise ArrayIndexOutOfBoundsException is thrown.
        SettingsNode child = node.getChildren()[0];
        String childIndex = "" + child.getIndex();
        String childName = child.getDefinition().getDisplayName();
        StringBuilder stringBuilder = new StringBuilder();
        boolean tagged = DebugFlags.isTagged(label);
        stringBuilder.append(getShortName());
        stringBuilder.append("(");
        stringBuilder.append(childIndex);
        // The comma is appended whether or not a label follows, which is why untagged labels end
        // in ",)".
        stringBuilder.append(",");
        if (!flag) 
        {
            if (tagged)
            {
                stringBuilder.append(" ");
            }
        }
        if(tagged)
        {
            stringBuilder.append(childName);
            stringBuilder.append(") ");
            stringBuilder.append(label);
            if (flag)
            {
                DebugFlags.active = !DebugFlags.active;
                stringBuilder.append(")");
            }
        }else{
            stringBuilder.append(")");
        }
        return stringBuilder.toString();
    }

    @Override
    protected String buildLabel(int outputIndex, String s, SettingsNode node) {
        // For child index 2, an untagged label and output index 1 the result is "Elder-Ray(2,)
        // BEAR"; an output index above 1 throws.
        return (resolveValue(s,node)+" "+getOutputNames()[outputIndex]);
    }

    @Override
    public IndicatorView getView() {
      return new ElderRaySettingsPanel();
    }
    

    @Override
    public String getDescription() {
      return ("Elder-Ray");
    }

    @Override
    public String getCategory() {
      return ElderRayAlgorithm.class.getName();
    }
    
    /**
     * NAMES and OUTPUT_TYPES describe the two drawn outputs by position; the constant order BEAR,
     * BULL, EMA does not follow that position order.
     */
    enum Band
    {
      BEAR,
      BULL,
      EMA;
      
      public String bandName()
      {
        return name();
      }
      
      private static final String NAMES[] = {
          "BULL", "BEAR"
      };
      
      /**
       * Two solid line styles, one per entry in NAMES and in the same order.
       */
      private static final LineStyle OUTPUT_TYPES[] = {
          LineStyle.SOLID, LineStyle.SOLID
      };

      
      private Band()
      {
      }
    }
    
    /**
     * Static and shared by every instance, and also read by ElderRaySettingsPanel.validate.
     */
    public static int flipCount;
}
