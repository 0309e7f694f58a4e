/*
 * Holds two nullable Integer values, both null until set.
 */
package jp.galrato.llc.shinomen1.ui;

class IntPair {
    Integer first;
    Integer second;
}
