package jp.galrato.llc.shinomen1.api;

import f.K;
import f.M;

import java.io.InputStream;

import jp.galrato.llc.shinomen1.model.CharacterSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class CharactersResponseHandler implements ApiClient.ResponseListener
{
    final String                    dbKey;
    final OnCompleteTransaction     listener;

    CharactersResponseHandler(String keyString, OnCompleteTransaction l)
    {
        dbKey = keyString;
        listener = l;
    }

    @Override
    public void onResponse(K response)
    {
        d.e.b.d_2.b(response, "response");

        String str = this.dbKey;
        M body = response.a();
        // A response without a body throws here, so neither the import nor the listener runs.
        if (body == null) { d.e.b.d_2.a(); throw (null); }

        InputStream is = body.a();
        d.e.b.d_2.a(is, "response.body()!!.byteStream()");

        // The listener is called only when the import calls back through this forwarder.
        CharacterSet.importJSONWithLocalContext(str, is, new CharactersTransactionForwarder(this));
    }
}
