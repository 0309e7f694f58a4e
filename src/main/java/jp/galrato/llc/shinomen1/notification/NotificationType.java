/*
 * Two constants, Message and Birthday, with ordinals 0 and 1.
 */
package jp.galrato.llc.shinomen1.notification;

/**
 * 通知タイプ
 */
public enum NotificationType {
    Message,
    Birthday
}
