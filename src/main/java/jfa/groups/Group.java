/*
 * Holds a group's name, account codes and description as given; the account list is kept as the
 * same object the caller passed in.
 */
package jfa.groups;

/**
 * A named group of accounts.
 */
public class Group {

	private final String name;
	private final ListOfAccts accounts;
	private final String description;

	public Group(String name, ListOfAccts accounts, String description) {
		this.name = name;
		this.accounts = accounts;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public ListOfAccts getAccounts() {
		return accounts;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// A group displays as its name alone, so the description is not shown.
		return name;
	}
}
