package app.log;

import android.util.Log;

public final class SdkLog {
  private static final String LOG_TAG = "VAMPSDK";

  private static int sLogLevel = Log.INFO;

  private static String callerTag() {
    // A Throwable's trace starts at this method on every VM, so index 2 is the frame that called
    // the public logging method; adding or removing a call layer between them names the wrong frame.
    int callerStackDepth = 2;
    StackTraceElement stackEntry = new Throwable().getStackTrace()[callerStackDepth];

    String className = stackEntry.getClassName();
    String trimmedClassName = className.substring(className.lastIndexOf(".") + 1);

    String trimmedMethodName = stackEntry.getMethodName();
    int lineNumber = stackEntry.getLineNumber();

    return "[" + trimmedClassName + "#" + trimmedMethodName + ":" + lineNumber + "] ";
  }

  private static String nullToPlaceholder(String value) {
    return value == null ? "(null)" : value;
  }

  // ERROR level

  public static void error(String log, Throwable t) {
    if (isLoggable(Log.ERROR)) {
      String tag = callerTag();
      Log.e(LOG_TAG, tag + nullToPlaceholder(log), t);
    }
  }

  // Used to decide if a log level should be printed.
  private static boolean isLoggable(int level) {
    // android.util.Log levels grow with severity, so under the default INFO threshold ERROR always
    // passes.
    return level >= sLogLevel;
  }
}
