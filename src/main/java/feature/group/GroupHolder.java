package feature.group;

import belvalio.WindowGroup;

/**
 * Something that belongs to a window group and tells its listeners when it moves to another.
 */
public interface GroupHolder {

	WindowGroup getGroup();

	void setGroup(WindowGroup group);

	void addGroupListener(GroupListener listener);
}
