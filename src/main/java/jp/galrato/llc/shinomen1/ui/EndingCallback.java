/*
 * Single-method interface that hands a HelpEnding object to its implementer through onEnding.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpEnding;

public interface EndingCallback {

    void onEnding(HelpEnding ending);
}
