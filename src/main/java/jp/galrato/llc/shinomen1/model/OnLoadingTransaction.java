/*
 * Callback receiving progress as a current count and a total count.
 */
package jp.galrato.llc.shinomen1.model;

public interface OnLoadingTransaction {
   void onLoadingTransaction(int current, int total);
}
