/*
 * The lookup table is sized to the number of MessageType constants, so every constant's ordinal is
 * a valid index.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.AppConfig.MessageType;

/**
 * Maps each MessageType ordinal to a fixed case number from 1 to 5; unlisted types stay 0.
 */
class MessageTypeSwitchMap {
    static final int[] caseNumbers = new int[MessageType.values().length];

    static {
        // Each assignment has its own try block. A constant missing at run time throws
        // NoSuchFieldError only for its own slot, which stays 0, and class initialisation carries
        // on with the other slots.
        try {
            caseNumbers[MessageType.Message.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[MessageType.Image.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[MessageType.Sound.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[MessageType.CallResponse.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[MessageType.CallMiss.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
