package feature.activitymonitor.ui;

import java.util.List;

/**
 * ActivityLoader returns its own live leg list, so callers see leg rows as they are added.
 */
public interface RowProvider {
    List<? extends AccountInfo> getRows();
}
