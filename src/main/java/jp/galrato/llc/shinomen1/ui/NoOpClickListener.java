/*
 * One shared dialog click handler whose onClick does nothing, for a button that needs a handler
 * but no action of its own.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
