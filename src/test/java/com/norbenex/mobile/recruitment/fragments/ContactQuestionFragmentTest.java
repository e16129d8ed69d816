/*
 * Drives ContactQuestionActivity's form: it fills the question and contact fields, taps the send
 * menu item and reads the result. The result is read from the questions StandInServer recorded,
 * from the latest toast or from the OkDialog. JUnit builds a new instance for each test, so the
 * field initializers set up StandIn and then start a fresh activity every time. The @After makes
 * the server reachable again. okDialogMessage closes each dialog and waits until it is gone, so
 * one test can send several times in a row.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;
import com.norbenex.mobile.recruitment.activities.ContactQuestionActivity;
import com.norbenex.mobile.recruitment.dialogs.OkDialog;
import com.norbenex.mobile.recruitment.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactQuestionFragmentTest {

    private static final String QUESTION = "Hoe lang duurt de procedure?";
    private static final String CONTACT = "piet@mailbox.example";
    /**
     * Declared before mActivity, so the server is set up before the activity starts.
     */
    private final StandInServer mServer = StandIn.server();
    private final ContactQuestionActivity mActivity = Robolectric.setupActivity(ContactQuestionActivity.class);

    @After
    public void reachable() {
        StandIn.reachable(true);
    }

    private TextView field(int id) {
        return (TextView) mActivity.findViewById(id);
    }

    private void send(String question, String contact) {
        field(R.id.question).setText(question);
        field(R.id.contact_details).setText(contact);
        // The fields are filled before the menu click because the send reads them at that moment.
        shadowOf(mActivity).clickMenuItem(R.id.menu_contact_question_send);
    }

    /** Waits for the OK dialog, closes it with OK, returns its message. */
    private String okDialogMessage() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        // The dialog may appear only after the send finishes, so the test waits for its fragment
        // tag rather than reading it at once.
        StandIn.waitFor(() -> manager.findFragmentByTag(OkDialog.TAG) != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) manager.findFragmentByTag(OkDialog.TAG)).getDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // After clicking OK the test waits for the tag to disappear, so the next call can't find
        // this closed dialog instead of the new one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> manager.findFragmentByTag(OkDialog.TAG) == null);
        return message;
    }

    @Test
    public void anEmptyFieldShowsTheNoInputDialogAndSendsNothing() {
        // The count is taken before sending, so the final check holds whatever the server recorded
        // earlier. An unchanged count shows that neither incomplete form reached the server.
        int sent = mServer.getQuestions().size();
        String noInput = mActivity.getString(R.string.contact_question_no_input_message);
        send(QUESTION, "");
        assertEquals(noInput, okDialogMessage());
        send("", CONTACT);
        assertEquals(noInput, okDialogMessage());
        assertEquals(sent, mServer.getQuestions().size());
    }

    @Test
    public void sendsQuestionAndContactThenThanksAndClearsTheFields() {
        int sent = mServer.getQuestions().size();
        send(QUESTION, CONTACT);
        // An emptied question field marks the end of a successful send. The entry at index sent is
        // then the question just sent.
        StandIn.waitFor(() -> field(R.id.question).getText().length() == 0);
        assertEquals(QUESTION, mServer.getQuestions().get(sent).get("question"));
        assertEquals(CONTACT, mServer.getQuestions().get(sent).get("contact"));
        assertEquals(mActivity.getString(R.string.contact_question_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", field(R.id.contact_details).getText().toString());
        // getLatestDialog must return a dialog here, since calling isShowing on null would fail.
        // That dialog must be closed once the send succeeds, which leaves the toast as the only
        // feedback.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedSendShowsTheFailureDialogAndKeepsTheText() {
        String failed = mActivity.getString(R.string.contact_question_failed_message);
        StandIn.reachable(false);
        send(QUESTION, CONTACT);
        assertEquals(failed, okDialogMessage());
        // After a failed send the contact text is kept, unlike the success path, which clears it.
        assertEquals(CONTACT, field(R.id.contact_details).getText().toString());

        // The server answers a blank question with an empty response.
        StandIn.reachable(true);
        // A single space is not treated as missing input, because the failure dialog appears
        // rather than the no-input one. This covers a failure route while the server is reachable.
        send(" ", CONTACT);
        assertEquals(failed, okDialogMessage());
        assertEquals(CONTACT, field(R.id.contact_details).getText().toString());
    }
}
