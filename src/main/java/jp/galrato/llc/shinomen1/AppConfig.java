package jp.galrato.llc.shinomen1;

/**
 * App-wide settings and the enums stored in Realm. The server addresses point at this machine; the
 * port is the system property {@code game.server.port} (default 8080), which the server stand-in in
 * stubs/ reads too. The URLs are not final so a test may point them elsewhere.
 */
public final class AppConfig {
    public static final int port = Integer.getInteger("game.server.port", 8080);

    // Bases without a trailing "/": getNotice, the game endpoints and the receipt check.
    public static String apiHost = "http://localhost:" + port;
    public static String apiPath = apiHost + "/api";
    public static String apiUrl = apiHost;

    // Connect and write timeout in seconds; ApiClient triples it for reading.
    public static final long timeoutSeconds = 10;
    public static final int version = 1;
    public static final long realmSchemaVersion = 1;
    public static final String appsFlyerDevKey = "APPSFLYER_DEV_KEY";
    public static final String interstitialId = "ADG_LOCATION_ID_PROFILE";
    // Pixel size of the splash background image.
    public static final int splashImageSize = 450;
    public static final String notificationAction = "jp.galrato.llc.shinomen1.ACTION_NOTIFICATION";
    public static final String nameTemplate = "%%name%%";

    private AppConfig() {
    }

    /**
     * The user's sex stored at registration: Sex.Male's raw value, the one User.sexRawValue()
     * filters on.
     */
    public static final class RegisteredSex {
        public static final RegisteredSex INSTANCE = new RegisteredSex();

        public int getValue() {
            return 0;
        }
    }

    // Kind of a chat history row, stored as its number in HelpHistory.messageType.
    public enum MessageType {
        Message(0), Image(1), Sound(2), Answer(3), CallResponse(4), CallMiss(5);

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public int getRawValue() {
            return value;
        }

        public static MessageType fromValue(int value) {
            for (MessageType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    // How a character appears: the server's appear_type. Elapsed's value is also the default
    // number of seconds before an Elapsed character appears.
    public enum UnlockType {
        Elapsed(0), Buy(1), Clear(2), SNS(3), Review(4), Depends(5);

        private final int value;

        UnlockType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Which of a message's three answers was chosen.
    public enum TripleStep {
        One, Two, Three
    }
}
