/*
 * Passes the endings import's completion values through unchanged to the listener held by the
 * EndingsResponseHandler it was created with, so the caller sees the import's own outcome.
 */
package jp.galrato.llc.shinomen1.api;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class EndingsTransactionForwarder implements OnCompleteTransaction
{
    final EndingsResponseHandler handler;

    EndingsTransactionForwarder(EndingsResponseHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onCompleteTransaction(boolean success, String lastDate, int current, int total)
    {
        handler.listener.onCompleteTransaction(success, lastDate, current, total);
    }
}
