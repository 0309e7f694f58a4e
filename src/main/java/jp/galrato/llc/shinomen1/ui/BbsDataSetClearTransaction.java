/*
 * Deletes every stored BbsDataSet object when Realm runs this transaction.
 */
package jp.galrato.llc.shinomen1.ui;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import jp.galrato.llc.shinomen1.model.BbsDataSet;

/**
 * Realm transaction over BbsDataSet, ordered by the modified field in descending order.
 */
class BbsDataSetClearTransaction implements Realm.Transaction {
    final BbsFragment owner;

    BbsDataSetClearTransaction(BbsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Realm realm) {

        RealmQuery query;
        query = realm.where(BbsDataSet.class);
        query.sort("modified", Sort.DESCENDING);
        // The query has no filter, so every BbsDataSet row is removed whatever the sort order, and
        // an empty table simply deletes nothing.
        query.findAll().deleteAllFromRealm();
    }
}
