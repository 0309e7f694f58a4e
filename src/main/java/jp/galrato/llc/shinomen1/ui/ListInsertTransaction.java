/*
 * Realm transaction body that copies the list parsed by BbsResponseCallback into the database. It
 * runs inside that callback's executeTransaction.
 */
package jp.galrato.llc.shinomen1.ui;

import java.util.List;

import io.realm.Realm;

class ListInsertTransaction implements Realm.Transaction {
    final BbsResponseCallback parent;
    final List items;

    @Override
    public void execute(Realm realm) {
        realm.copyToRealm(this.items);
    }

    ListInsertTransaction(BbsResponseCallback parent, List items) {
        this.parent = parent;
        this.items = items;
    }
}
