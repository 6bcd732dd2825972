/*
 * Item editor that shows every HistVolLength in a multi-select list inside a vertical-scrolling
 * pane. It starts with the model's current selection and writes the list's selection back to the
 * model when applyTo is called.
 */
package feature.volatilitylab.ui;

import solleza.settings.HistVolLength;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import jclient.UiUtils;

import veldaren.MultiSelectList;

class HistVolListPane implements ItemEditor<HistVolLengthModel>
{
	/**
	 * The list is filled from HistVolLength.values(), while applyTo reads row i as
	 * HistVolLength.ALL.get(i), so both must be in the same order.
	 */
	private final MultiSelectList list=new MultiSelectList(HistVolLength.values(),false);
	private final JScrollPane scrollPane=new JScrollPane(list,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	public HistVolListPane(final HistVolLengthModel model,final ListCellRenderer cellRenderer)
	{
		list.setSelectedValues(model.getSelection().toArray());
		list.setCellRenderer(cellRenderer);
		UiUtils.decorate(scrollPane,Color.BLACK);
	}
	
	@Override
	public JComponent getComponent()
	{
		return scrollPane;
	}

	@Override
	public void applyTo(HistVolLengthModel model)
	{
		// Every length is written back, chosen or not, so lengths cleared in the list are removed
		// from the model too.
		for(int i=0;i<HistVolLength.ALL.size();++i)
			model.setSelected(HistVolLength.ALL.get(i),list.isSelectedIndex(i));
	}

	@Override
	public void destroy()
	{
		//Nothing
	}
}
