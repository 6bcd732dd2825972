package jclient;

import java.util.ArrayList;
import java.util.List;

import jfa.groups.Group;

/** The groups of accounts the user made, to choose accounts by. */
public class GroupStore {
	private final Groups groups = new Groups();

	/** The groups, in the order they were made. */
	public static class Groups {
		private final List<Group> list = new ArrayList<Group>();

		public synchronized List<Group> asList() {
			return new ArrayList<Group>(list);
		}

		public synchronized void add(Group group) {
			list.add(group);
		}
	}

	public Groups getGroups() {
		return groups;
	}
}
