/*
 * Lets the user send a question plus contact details through a send action in the options menu.
 * sendQuestion checks both fields, shows a blocking progress dialog, and posts the request through
 * TangramQuestionService on the io scheduler, with results delivered on the main thread. A
 * non-empty response string counts as success; an empty one or an error shows a failure dialog.
 * The pending send is kept in a CompositeSubscription, which onDestroy unsubscribes.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.dialogs.OkDialog;
import com.norbenex.mobile.recruitment.models.SendQuestionRequest;
import com.norbenex.mobile.recruitment.services.TangramQuestionService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ContactQuestionFragment extends BaseFragment {

    /**
     * Set when a send starts, and dismissed by the send's callbacks or in onDestroy.
     */
    private ProgressDialog mProgressDialog;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    @InjectView(R.id.question) EditText mQuestion;
    @InjectView(R.id.contact_details) EditText mContactDetails;

    public ContactQuestionFragment() {
    }

    public static ContactQuestionFragment newInstance() {
        return new ContactQuestionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_question, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting content question fragment");
        // Without this flag the framework does not call this fragment's onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.unsubscribe();
        // A send cut short leaves no progress dialog behind.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_contact_question, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The send item is the only one handled here; any other item goes to the superclass.
            case R.id.menu_contact_question_send:
                sendQuestion();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void sendQuestion() {
        // A null or empty field, which TextUtils.isEmpty treats alike, shows the no-input dialog
        // instead of sending.
        if (TextUtils.isEmpty(mQuestion.getText()) || TextUtils.isEmpty(mContactDetails.getText())) {
            final OkDialog dialog = OkDialog.newInstance(
                    getString(R.string.contact_question_no_input_title),
                    getString(R.string.contact_question_no_input_message)
            );
            dialog.show(getActivity().getSupportFragmentManager(), OkDialog.TAG);
        } else {
            // Indeterminate and not cancelable, so back does not dismiss it while the request is
            // in flight.
            mProgressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.contact_question_sending), true, false);
            Timber.i("Sending question request");
            // The request takes a snapshot of both fields' current text.
            SendQuestionRequest request = new SendQuestionRequest(mQuestion.getText().toString(), mContactDetails.getText().toString());
            // The send ends with the fragment, so no callback reaches a destroyed screen.
            mCompositeSubscription.add(TangramQuestionService.getInstance().sendQuestion(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {

                        // Does nothing, because onNext and onError already dismiss the progress
                        // dialog.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "Send question failed");
                            mProgressDialog.dismiss();
                            // DialogFragment.show commits a fragment transaction, which throws
                            // once the state is saved. Checking isResumed skips the dialog in that
                            // case.
                            if (isResumed()) {
                                final OkDialog dialog = OkDialog.newInstance(
                                        getString(R.string.contact_question_failed_title),
                                        getString(R.string.contact_question_failed_message)
                                );
                                dialog.show(getFragmentManager(), OkDialog.TAG);
                            }
                            Timber.i("Showing question error dialog");
                        }

                        @Override
                        public void onNext(String sendQuestionResponse) {
                            Timber.i("Send question response OK");
                            mProgressDialog.dismiss();
                            // Success is judged only by the response being non-empty; its content
                            // is not inspected.
                            if (!TextUtils.isEmpty(sendQuestionResponse)) {
                                Toast.makeText(getActivity(), getString(R.string.contact_question_success), Toast.LENGTH_LONG).show();
                                // Fields are cleared only after a successful send, so a failed
                                // send keeps the typed text.
                                mQuestion.setText("");
                                mContactDetails.setText("");
                            } else if (isResumed()) {
                                // As in onError, no dialog is shown once the state is saved.
                                final OkDialog dialog = OkDialog.newInstance(
                                        getString(R.string.contact_question_failed_title),
                                        getString(R.string.contact_question_failed_message)
                                );
                                dialog.show(getFragmentManager(), OkDialog.TAG);
                                Timber.i("Showing question error dialog");
                            }
                        }
                    }));
        }
    }

}
