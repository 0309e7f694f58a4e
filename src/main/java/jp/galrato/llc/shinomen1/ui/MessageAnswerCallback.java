/*
 * Single-method callback that receives a HelpMessage and a HelpMessage.AnswerInfo.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpMessage;

/**
 * チャットに質問を入れるためのコールバック
 */
public interface MessageAnswerCallback {
    void onAnswer(HelpMessage helpMessage, HelpMessage.AnswerInfo answerInfo);
}
