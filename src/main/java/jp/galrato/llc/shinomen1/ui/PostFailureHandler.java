/*
 * Receives ApiClient failures for a BbsWritingFragment post and moves the response onto the
 * fragment's Handler by posting a NetworkErrorRunnable built from this handler.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.api.ApiClient;

class PostFailureHandler implements ApiClient.ErrorListener {
    final BbsWritingFragment fragment;

    PostFailureHandler(BbsWritingFragment bbsWritingFragment) {
        this.fragment = bbsWritingFragment;
    }

    @Override
    public void onFailure(final Exception e) {
        this.fragment.handler.post(new NetworkErrorRunnable(this));
    }
}
