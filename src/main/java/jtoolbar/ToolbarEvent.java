package jtoolbar;

/**
 * Bus event telling the toolbars that their items or settings changed and must be applied.
 */
public class ToolbarEvent {
}
