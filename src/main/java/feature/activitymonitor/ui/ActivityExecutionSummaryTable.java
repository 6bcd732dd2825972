/*
 * Gives the trades execution summary table the activity-monitor font, header colors and layout
 * registration, and routes its selection queries through the base class's restore helpers. Its
 * header setup and selection overrides match ActivityMonitorTable line for line, so a styling
 * change there usually has to be made here too.
 */
package feature.activitymonitor.ui;

import feature.configure.plugins.generic.ConfigKeys;
import feature.font.FontType;

import jclient.TableRow;

import talrenex.ExecutionSummaryModel;
import talrenex.ExecutionSummaryTable;

import jtable.basic.BaseTableHeader;
import jtable.basic.HeaderCellRenderer;

import veldaren.plaf.FontTypeProvider;
import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.UiColors;

import trader.common.tag.ChainTags;

    /**
     * Specialized summary table with consistent activity-monitor styling.
     */
    class ActivityExecutionSummaryTable extends ExecutionSummaryTable implements FontTypeProvider {

        public ActivityExecutionSummaryTable(ExecutionSummaryModel model) {
            super(model);
        }
        
        @Override
        public FontType getFontType() {
            return FontType.ACTIVITY_MONITOR;
        }

        @Override
        protected BaseTableHeader createTableHeader() {
            // A fresh renderer is created for each header, so the client property set on it
            // affects only this table's header.
            BaseTableHeader header = new ActivityMonitorTableHeader(this);
            HeaderCellRenderer renderer = new HeaderCellRenderer();
            renderer.putClientProperty("noDistinctFg", true);
            header.setDefaultRenderer(renderer);

            header.setBackground(UiColors.HEADER_BACKGROUND);
            header.putClientProperty(JtsLFTableHeaderUI.FOREGROUND_PROPERTY, UiColors.FOREGROUND);


            return header;
        }

        /** Registers this table's layout. */
        @Override
        public void onLayout() {
            // Registers the frame under the table-layout key with the trades-summary tag id, the
            // same pattern OrdersActivityTable uses with its own id.
            control().layoutRegistry().register(
                ConfigKeys.TABLE_LAYOUT
                , ChainTags.TRADES_SUMMARY.id(), getFrame() );
        }

        @Override
        protected void restoreCellEditor()
        {
            restoreSelectionAndCellEditor();
        }

        @Override 
        public TableRow[] getSelectedRowObjects() {
            return getOrRestoreSelectedRowObjects(super.getSelectedRowObjects());
        }

        @Override 
        public int[] getSelectedRows() {
            return getOrRestoreSelectedRows(super.getSelectedRows());
        }

        /**
         * Painting reads the selection straight from the superclass, while getSelectedRows and
         * getSelectedRowObjects pass it through the restore helpers first.
         */
        @Override 
        public int[] getSelectedRowsForPaint() {
            return super.getSelectedRows();
        }
        

    }
