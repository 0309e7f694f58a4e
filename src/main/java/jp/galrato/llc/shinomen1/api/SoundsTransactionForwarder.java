package jp.galrato.llc.shinomen1.api;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class SoundsTransactionForwarder implements OnCompleteTransaction
{
    final MessageSetFetchCallback handler;

    SoundsTransactionForwarder(MessageSetFetchCallback r)
    {
        handler = r;
    }

    @Override
    public void onCompleteTransaction(boolean success, String lastDate, int error, int total)
    {
        // Relays all four values unchanged to the completion held by the given callback.
        handler.completion.onCompleteTransaction(success, lastDate, error, total);
    }
}
