/*
 * Callback receiving a success flag, a modified text and current and total counts.
 */
package jp.galrato.llc.shinomen1.model;

public interface OnCompleteTransaction {
    void onCompleteTransaction(boolean success, String modified, int current, int total);
}
