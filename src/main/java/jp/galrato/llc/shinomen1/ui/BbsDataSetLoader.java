package jp.galrato.llc.shinomen1.ui;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import jp.galrato.llc.shinomen1.model.BbsDataSet;

/**
 * Realm transaction over BbsDataSet, ordered by the modified field in descending order.
 */
class BbsDataSetLoader implements Realm.Transaction {
    final BbsFragment owner;

    BbsDataSetLoader(BbsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Realm realm) {

        RealmQuery query1;
        query1 = realm.where(BbsDataSet.class);
        query1.sort("modified", Sort.DESCENDING);
        query1.findAll().deleteAllFromRealm();
    }
}
