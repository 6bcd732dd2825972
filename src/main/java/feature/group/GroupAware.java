package feature.group;

/** A window that the group manager registers, so that it hears the selections of its group. */
public interface GroupAware extends GroupListener {
}
