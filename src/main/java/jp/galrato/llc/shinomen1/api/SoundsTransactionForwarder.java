/*
 * Passes a sounds import's completion values through unchanged to the completion field of the
 * SoundsResponseHandler it was created with, reading that field each time it is called.
 */
package jp.galrato.llc.shinomen1.api;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class SoundsTransactionForwarder implements OnCompleteTransaction
{
    final SoundsResponseHandler handler;

    SoundsTransactionForwarder(SoundsResponseHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onCompleteTransaction(boolean success, String lastDate, int current, int total)
    {
        handler.completion.onCompleteTransaction(success, lastDate, current, total);
    }
}
