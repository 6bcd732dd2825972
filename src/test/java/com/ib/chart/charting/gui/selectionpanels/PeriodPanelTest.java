package com.ib.chart.charting.gui.selectionpanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ConfigurableChart;

import jhmds.settings.ChartWindowConfig;

import pelbetec.selection.SelectionProvider;

import belvalio.chart.TwsChartSettings;

import trader.common.chart.ChartListener;

/**
 * The period panel of the chart picker lists the periods the chart can show, then More, padded
 * with blank rows; choosing a period sets it on the chart, redraws the chart and closes the popup.
 */
public class PeriodPanelTest {
	final List<String> calls = new ArrayList<String>();
	boolean visible = true;

	final ChartModel model = new ChartModel() {
		final ChartWindowConfig config = new ChartWindowConfig();

		public TwsChartSettings getChartSettings() {
			return null;
		}

		public ChartWindowConfig getConfig() {
			return config;
		}

		public ChartListener getChartListener() {
			return null;
		}

		public SelectionProvider getSelectionProvider() {
			return null;
		}

		public boolean isCandles() {
			return true;
		}

		public boolean hasData() {
			return true;
		}

		public boolean isPeriodAvailable(Object periodKey) {
			return !"5 Y".equals(periodKey);
		}

		public void setPeriod(Object periodKey, Object setting) {
			calls.add(periodKey + "/" + setting);
		}

		public boolean canAddAlert() {
			return false;
		}
	};

	final SelectionHost host = new SelectionHost() {
		public ConfigurableChart getChart() {
			return new ConfigurableChart() {
				public ChartModel getChartModel() {
					return model;
				}

				public void update() {
					calls.add("update");
				}
			};
		}

		public ChartWindow getWindow() {
			return null;
		}

		public void pack() {
		}

		public void setVisible(boolean v) {
			visible = v;
		}

		public void setActivePanel(SelectionPanel panel) {
		}
	};

	@Test
	public void choosingAPeriodSetsItOnTheChart() {
		PeriodPanel panel = new PeriodPanel(host);
		// six standard periods, 5 Y not available: five rows and More
		assertEquals(6, panel.getComponentCount());
		assertEquals("More...", ((PeriodEntry) panel.getComponent(5)).getText());
		((PeriodEntry) panel.getComponent(1)).select();
		assertEquals("[1 W/1 hour, update]", calls.toString());
		assertFalse(visible);
	}
}
