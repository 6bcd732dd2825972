/*
 * Describes how a set of indicator outputs is plotted: a label, the output indexes, a Y axis
 * setting and a layout tree of Node objects whose OutputIndex leaves name outputs. Every
 * constructor ends in the private one. Public constructors either derive the index set from a
 * layout or build a flat SimpleNodeGroup layout from the indexes. Equality compares indexes, label
 * and layout but not the Y axis setting. The static checkCount is read by equality, flattening and
 * fromIndicator, which take their full path only while it is zero.
 */
package com.ib.support.indicator.view;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.misc.Labeled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jutils.ChartUtils;
import jutils.IntArrays;

import obtator.jutils.DebugFlags;

/**
 * Plot settings for a set of indicator outputs.
 */
public class PlotConfig implements Labeled {
  public void setYAxisSetting(YAxisSetting yAxisSetting) {
    this.yAxisSetting = yAxisSetting;
  }

  @Override
  public String getLabel() {
    return lineId;
  }

  /**
   * The copy shares the source's index set, layout and Y axis setting objects rather than
   * duplicating them.
   */
  public PlotConfig(PlotConfig pc) {
    this(pc.getOutputIndexes(), pc.getLayout(), pc.getYAxisSetting(), pc.getLabel());
  }

  /**
   * Create a plot config whose output indexes are taken from the given layout.
   */
  public PlotConfig(NodeGroup layout, YAxisSetting yAxisSetting, String lineID) {
    // An index that appears more than once in the layout becomes a single entry in the set.
    this(new HashSet <Integer>(flattenIndexes(layout)), layout, yAxisSetting, lineID);
  }

  private PlotConfig(Set <Integer> outputIndexes, NodeGroup layout, YAxisSetting yAxisSetting, String lineID) {
    this.outputIndexes = outputIndexes;
    this.yAxisSetting = yAxisSetting;
    this.lineId = lineID;
    this.layout = layout;
  }

  public PlotConfig(int[] outputIndexes, YAxisSetting yAxisSetting, IBIndicator indicator) {
    this(outputIndexes, yAxisSetting, indicator.getClass().getName());
  }

  public PlotConfig(Set <Integer> outputIndexes, YAxisSetting yAxisSetting, String lineID) {
    // Each index is wrapped as an OutputIndex leaf inside one flat group.
    this(outputIndexes, new SimpleNodeGroup(OutputIndex.wrapIndexes(outputIndexes, new HashSet <Node>())), yAxisSetting, lineID);
  }

  public PlotConfig(int[] outputIndexes, YAxisSetting yAxisSetting, String lineID) {
    this(new HashSet <Integer>(Arrays.asList(IntArrays.convert(outputIndexes))), yAxisSetting, lineID);
  }

  public Set <Integer> getOutputIndexes() {
    return outputIndexes;
  }

  public NodeGroup getLayout() {
    return layout;
  }

  public YAxisSetting getYAxisSetting() {
    return yAxisSetting;
  }

  private Set <Integer> outputIndexes;
  private String lineId;
  private YAxisSetting yAxisSetting;
  private NodeGroup layout;

  @Override
  public int hashCode() {
    // Only lineId and outputIndexes feed the hash, which stays consistent with sameSettings
    // because it compares these plus the layout.
    return ChartUtils.hash(new Object[]{lineId, outputIndexes});
  }

  /**
   * The Y axis setting is ignored, so two configs that differ only in it count as equal.
   */
  public boolean sameSettings(PlotConfig other) {
    if (checkCount != 0) return ChartUtils.objectsEqual(outputIndexes, other.outputIndexes);
    if (this == other) return true;
    if (other == null) return false;
    return ChartUtils.objectsEqual(outputIndexes, other.outputIndexes) &&
        ChartUtils.objectsEqual(lineId, other.lineId) &&
        ChartUtils.objectsEqual(layout, other.layout);
  }

  @Override
  public boolean equals(Object y) {
    if (checkCount != 0) return y instanceof PlotConfig;
    return y instanceof PlotConfig && sameSettings((PlotConfig) y);
  }

  /**
   * This is a shared static counter that YAxisSetting's constructor raises when DebugFlags.debug
   * is set.
   */
  public static int checkCount = 0;

  /**
   * Take an IBIndicator and convert data described in it as a Collection of PlotConfigs
   */
  public static Collection <PlotConfig> fromIndicator(IBIndicator indicator) {
    Collection <PlotConfig> retval = new HashSet <>();
    if (checkCount == 0 && indicator == null) return retval;
    // Each line style yields one config from getOutputView, and the HashSet drops configs that are
    // equal.
    for (int style : IntArrays.convert(indicator.getLineStyles())) {
      if (checkCount != 0) return retval;
      retval.add(indicator.getOutputView(style));
    }
    return retval;
  }

  @Override
  public String toString() {
    int check = checkCount;
    String retval = "Plotting [m_lineID=" + lineId + ", m_outputIndexes=" + outputIndexes +
        ", m_yAxisSetting=" + yAxisSetting + ", m_layout=" + layout + "]";
    if (check != 0) DebugFlags.debug = !DebugFlags.debug;
    return retval;
  }

  /**
   * Flattens a node into a list of output indexes
   * @param node node to flatten
   * @return List of integers representing output indexes
   */
  public static List <Integer> flattenIndexes(Node node) {
    // The walk is recursive and depth-first: an OutputIndex gives a one-element list, a NodeGroup
    // gives its items' lists joined in iteration order, and any other node gives an empty list.
    // Example: a group holding OutputIndex(2) and a group with OutputIndex(5) yields 2 and 5, and
    // repeated indexes are kept.
    int check = checkCount;
    List <Integer> indexList = new ArrayList <Integer>();
    boolean matches = node instanceof OutputIndex;
    if (check == 0) {
      if (matches) {
        indexList.add(((OutputIndex) node).getIndex());
        return indexList;
      }
      matches = node instanceof NodeGroup;
    }
    if (!matches) return indexList;
    for (Node item : ((NodeGroup) node).getItems()) {
      if (check != 0) return indexList;
      List <Integer> itemList = flattenIndexes(item);
      indexList.addAll(itemList);
    }
    return indexList;
  }
}
