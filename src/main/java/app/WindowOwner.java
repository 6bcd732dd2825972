package app;

/**
 * The risk window that shows another one (a ShowWindowTask's owner).
 */
interface WindowOwner {
}
