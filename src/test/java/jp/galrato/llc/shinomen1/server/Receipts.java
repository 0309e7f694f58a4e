package jp.galrato.llc.shinomen1.server;

/** Test-only: makes the server stand-in's receipt check confirm (0) or refuse, as by default. */
public final class Receipts {

    private Receipts() {
    }

    public static void confirm(boolean valid) {
        GameServer.receiptsValid = valid;
    }
}
