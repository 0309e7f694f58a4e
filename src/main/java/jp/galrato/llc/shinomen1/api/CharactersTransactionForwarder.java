package jp.galrato.llc.shinomen1.api;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class CharactersTransactionForwarder implements OnCompleteTransaction
{
    final CharactersResponseHandler handler;

    CharactersTransactionForwarder(CharactersResponseHandler r)
    {
        handler = r;
    }

    @Override
    public void onCompleteTransaction(boolean success, String lastDate, int error, int total)
    {
        // Relays all four import results unchanged to the listener the response handler was built
        // with.
        handler.listener.onCompleteTransaction(success, lastDate, error, total);
    }
}
