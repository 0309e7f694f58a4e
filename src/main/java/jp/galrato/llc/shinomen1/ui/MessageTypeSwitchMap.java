package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.AppConfig.MessageType;

/**
 * Maps each MessageType ordinal to a fixed case number from 1 to 5; unlisted types stay 0.
 */
class MessageTypeSwitchMap {
    static final int[] $SwitchMap$jp$galrato$llc$shinomen1$talk$TalkType = new int[MessageType.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            $SwitchMap$jp$galrato$llc$shinomen1$talk$TalkType[MessageType.Message.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$galrato$llc$shinomen1$talk$TalkType[MessageType.Image.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$galrato$llc$shinomen1$talk$TalkType[MessageType.Sound.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$galrato$llc$shinomen1$talk$TalkType[MessageType.CallResponse.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$galrato$llc$shinomen1$talk$TalkType[MessageType.CallMiss.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
