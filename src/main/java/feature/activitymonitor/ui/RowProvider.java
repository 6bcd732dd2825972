package feature.activitymonitor.ui;

import java.util.List;

/**
 * ComboOrderRow returns its own live leg list, so callers see leg rows as they are added.
 */
public interface RowProvider {
    List<? extends AccountInfo> getRows();
}
