/*
 * Passes the characters import's completion values through unchanged to the listener held by the
 * CharactersResponseHandler it was created with, so the original caller sees the import's own
 * success, date and counts.
 */
package jp.galrato.llc.shinomen1.api;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class CharactersTransactionForwarder implements OnCompleteTransaction
{
    final CharactersResponseHandler handler;

    CharactersTransactionForwarder(CharactersResponseHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onCompleteTransaction(boolean success, String lastDate, int current, int total)
    {
        handler.listener.onCompleteTransaction(success, lastDate, current, total);
    }
}
