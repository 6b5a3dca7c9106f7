/*
 * Copies the four feedback inputs into the owner's fields and then hands over to the owner's
 * validateFeedback(), which decides whether anything is sent.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final Feedback owner;

    FeedbackClickListener(Feedback owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // The fields are set before validation because FeedbackRequest reads these same fields
        // when it builds its parameters.
        this.owner.name = this.owner.nameInput.getText().toString();
        this.owner.email = this.owner.emailInput.getText().toString();
        this.owner.message = this.owner.feedbackInput.getText().toString();
        this.owner.subject = this.owner.subjectInput.getText().toString();
        this.owner.validateFeedback();
    }
}
