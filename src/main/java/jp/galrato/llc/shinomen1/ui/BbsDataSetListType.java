/*
 * Gson TypeToken whose subclass captures List<BbsDataSet>, so its getType gives the full generic
 * type for parsing a list of those sets.
 */
package jp.galrato.llc.shinomen1.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import jp.galrato.llc.shinomen1.model.BbsDataSet;

class BbsDataSetListType extends TypeToken<List<BbsDataSet>> {
    final BbsResponseCallback owner;

    BbsDataSetListType(BbsResponseCallback owner) {
        this.owner = owner;
    }
}
