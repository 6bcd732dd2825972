package com.ib.chart;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;

import com.ib.chart.charting.ChartModel;

import jhmds.settings.ChartWindowConfig;

/**
 * A chart window: its frame (the window itself), its configuration and the chart panel it shows
 * now.
 */
public abstract class ChartWindow extends JFrame implements jhmds.ChartWindow {

	private static final long serialVersionUID = 1L;

	/** A chart panel of the window. */
	public interface ChartPanel {
		ChartModel getModel();
	}

	public abstract JFrame getFrame();

	public abstract void setParentFrame(JFrame parent);

	public abstract ChartWindowConfig chartWinConfig();

	public abstract ChartPanel getCurrentPanel();

	/** Shows the window with a chart as its chart settings say, loading the chart's data. */
	public abstract void showChart();

	/** Saves the window's chart as the template of the file. */
	public abstract void onUpdateChartTemplate(String fileName);

	/** Asks for a name and saves the window's chart as the template of that name. */
	public abstract void onSaveChartTemplateAs();

	/** Shows the window's chart as the template of the file says. */
	public abstract void openTemplate(String fileName);

	/** The names of the templates in the configuration's template folder, sorted. */
	public static List<String> getTemplateShortNames(ChartWindowConfig config) {
		List<String> names = new ArrayList<String>();
		File[] files = new File(config.getTemplateFolder()).listFiles();
		if (files != null) {
			for (File f : files) {
				String name = f.getName();
				if (f.isFile() && name.endsWith(ChartWindowConfig.TEMPLATE_SUFFIX)) {
					names.add(name.substring(0, name.length() - ChartWindowConfig.TEMPLATE_SUFFIX.length()));
				}
			}
		}
		Collections.sort(names);
		return names;
	}
}
