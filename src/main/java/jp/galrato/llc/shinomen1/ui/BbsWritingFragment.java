/*
 * Takes a message typed into an EditText and posts it through ApiClient, keeping at most one
 * AlertDialog open at a time. onAttach requires the host to implement
 * OnCompletePostMessageListener, and onDetach clears it. onCreateView must run before submitPost,
 * because submitPost reads messageInput and postRequest, which are set there. submitPost shows
 * either an error alert for empty input or a progress dialog, then sends the request. A failure
 * goes to PostFailureHandler, which posts work to handler, and the response goes to
 * PostResponseHandler.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;

public class BbsWritingFragment extends android.support.v4.app.Fragment {
    private ApiClient postRequest;
    /**
     * The dialog now on screen, or null after DialogDismissListener clears it on dismissal.
     */
    AlertDialog dialog;
    /**
     * Bound to the thread that creates the fragment; PostFailureHandler posts to it so failure
     * handling runs there and not on whatever thread calls onFailure.
     */
    Handler handler = new Handler();
    EditText messageInput;

    /** Shows an alert with the given message, or a progress dialog when the message is null. */
    void showAlert(String message) {
        // Closes any dialog still open, so the new one replaces it and two never stack.
        AlertDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setOnDismissListener(new DialogDismissListener(this));
        if (message != null) {
            builder.setMessage(message);
            builder.setPositiveButton(R.string.splash_btn_close, new DialogCloseListener(this));
        } else {
            // A null message gives a dialog holding only the progress layout, with no button to
            // close it.
            builder.setView(getLayoutInflater().inflate(R.layout.fragment_alert_progress_dialog, (ViewGroup) null));
        }
        this.dialog = builder.create();
        this.dialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback stored in onAttach.
        this.listener = null;
    }

    /**
     * Set only in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    OnCompletePostMessageListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bbs_writing, container, false);
        this.messageInput = (EditText) root.findViewById(R.id.bbs_message);
        this.messageInput.setOnFocusChangeListener(new KeyboardHideOnFocusListener(this));
        this.postRequest = new ApiClient();
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnCompletePostMessageListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnCompletePostMessageListener) {
            this.listener = (OnCompletePostMessageListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnCompletePostMessageListener");
    }

    public void submitPost(String boardId, String replyTo) {
        // Only zero-length text is refused, so text made only of spaces is still posted; on
        // refusal nothing is sent and the progress dialog never appears.
        if (this.messageInput.getText().length() == 0) {
            showAlert(getString(R.string.bbs_error_no_input));
            return;
        }
        String messageText = this.messageInput.getText().toString();
        showAlert((String) null);
        this.postRequest.requestPostMessage(boardId, messageText, replyTo);
        // Both listeners are attached before execute is called, so no result can arrive with no
        // listener set.
        this.postRequest.setErrorListener(new PostFailureHandler(this));
        this.postRequest.setResponseListener(new PostResponseHandler(this));
        this.postRequest.execute();
    }
}
