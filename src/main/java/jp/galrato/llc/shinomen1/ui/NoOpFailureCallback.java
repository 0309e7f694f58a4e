/*
 * Error listener for BBS requests that ignores any failure passed to it.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.api.ApiClient;

class NoOpFailureCallback implements ApiClient.ErrorListener {
    final BbsFragment fragment;

    @Override
    public void onFailure(Exception ex) {
    }

    NoOpFailureCallback(BbsFragment fragment) {
        this.fragment = fragment;
    }
}
