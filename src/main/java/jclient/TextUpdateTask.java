/*
 * Runnable that writes text into a text model on behalf of a panel, skipping the write when
 * AppContext.flag is zero and the panel is already disposed.
 */
package jclient;

class TextUpdateTask
    implements Runnable
{

    final trader.common.data.TextModel target;
    final String text;
    final TextPanel owner;

    TextUpdateTask(TextPanel owner, trader.common.data.TextModel target, String text)
    {
        this.owner = owner;
        this.target = target;
        this.text = text;
    }

    @Override
    public void run()
    {
        if(AppContext.flag == 0 && TextPanel.isDisposed(owner))
            return;
        target.setText(text);
    }
}
