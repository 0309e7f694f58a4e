/*
 * Reads an API response body, parses it with Gson into a list and stores that list in the default
 * Realm inside one transaction. The Realm is closed in every path. Only an IOException from
 * reading the body is caught and logged. Parse and transaction errors go on to the caller.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import io.realm.Realm;
import jp.galrato.llc.shinomen1.api.ApiClient;

class BbsResponseCallback implements ApiClient.ResponseListener {
    final BbsFragment fragment;

    @Override
    public void onResponse(okhttp3.Response result) {
        String body;
        try {
            // The body can be consumed only once, so it is kept in a local and used for both the
            // log and the parse.
            body = result.body().string();
            Log.d("BbsFragment", "body:" + body);
            // getType() supplies the full generic list type that Gson uses to build the items.
            Type type = (new BbsDataSetListType(this)).getType();
            final List items = new Gson().fromJson(body, type);
            Realm realm = Realm.getDefaultInstance();
            Throwable primaryError = null;

            try {
                realm.executeTransaction(new ListInsertTransaction(this, items));
            } catch (Throwable transactionError) {
                // The transaction error is recorded before it is rethrown, so the finally block
                // can tell this path from normal completion.
                primaryError = transactionError;
                throw transactionError;
            } finally {
                // a failure while closing is attached to the transaction failure, if any
                if(realm != null) {
                    if(primaryError != null) {
                        try {
                            realm.close();
                        } catch (Throwable closeError) {
                            primaryError.addSuppressed(closeError);
                        }
                    } else {
                        // On success a close failure is not caught and propagates.
                        realm.close();
                    }
                }

            }
        } catch (IOException e) {
            Log.e("BbsFragment", "onResponse", e);
        }

    }

    BbsResponseCallback(BbsFragment fragment) {
        this.fragment = fragment;
    }
}
