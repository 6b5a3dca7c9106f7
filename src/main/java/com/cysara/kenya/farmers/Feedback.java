/*
 * Feedback tab. Name, email, subject and message must all be non-blank, and then a FeedbackRequest
 * is posted to Endpoints.feedbackUrl on AppController's shared queue while a spinner dialog shows.
 * FeedbackSentListener and FeedbackErrorListener take the reply. The string fields must be filled
 * from the inputs before validateFeedback runs, because it calls trim on each of them.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;

/**
 * Feedback tab: name, email, subject and message are sent as a form to Endpoints.feedbackUrl.
 */
public class Feedback extends Fragment {

    EditText nameInput, emailInput, subjectInput, feedbackInput;
    /**
     * validateFeedback reads these but does not set them. Each one must be non-null by then, or
     * trim throws a NullPointerException.
     */
    String name, email, subject, message;
    /**
     * Created only when a request is sent, and dismissed by whichever of the two listeners
     * answers.
     */
    MaterialDialog progressDialog;

    /**
     * Only the first empty field is flagged and focused; otherwise the feedback is sent.
     */
    final void validateFeedback() {
        // Trimming makes whitespace-only input count as missing. The checks follow form order, so
        // only the first empty field is flagged.
        if (name.trim().equals("")) {
            nameInput.setError("Field is required");
            nameInput.requestFocus();
        } else if (email.trim().equals("")) {
            emailInput.setError("Field is required");
            emailInput.requestFocus();
        } else if (subject.trim().equals("")) {
            subjectInput.setError("Field is required");
            subjectInput.requestFocus();
        } else if (message.trim().equals("")) {
            feedbackInput.setError("Field is required");
            feedbackInput.requestFocus();
        } else {
            // Both listeners dismiss progressDialog; they run only after this method returns.
            FeedbackRequest request = new FeedbackRequest(this, Request.Method.POST,
                    Endpoints.feedbackUrl, new FeedbackSentListener(this), new FeedbackErrorListener(this));
            // Queued before the dialog is built. Callbacks come later on the main thread, so
            // progressDialog is set by the time a listener reads it.
            AppController.getInstance().getRequestQueue().add(request);
            progressDialog = new MaterialDialog.Builder(getActivity()).title("Sending feedback")
                    .content("Please wait ...").progress(true, 0).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Fills Endpoints' static URLs so feedbackUrl is ready before the send button can be
        // tapped.
        new Endpoints();
        nameInput = (EditText) view.findViewById(R.id.name);
        emailInput = (EditText) view.findViewById(R.id.email);
        subjectInput = (EditText) view.findViewById(R.id.subject);
        feedbackInput = (EditText) view.findViewById(R.id.feedback);
        // Taps go through FeedbackClickListener, which receives this fragment.
        view.findViewById(R.id.send).setOnClickListener(new FeedbackClickListener(this));
        return view;
    }
}
