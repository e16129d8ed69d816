/*
 * Shows a one-button alert built from a title and a message. newInstance stores both in the
 * arguments Bundle, which the framework restores when it recreates the fragment. onCreateDialog
 * reads them back for the AlertDialog.
 */
package com.norbenex.mobile.recruitment.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.norbenex.mobile.recruitment.R;

/**
 * Shows a title and a message with an OK button that closes the dialog.
 */
public class OkDialog extends DialogFragment {

    public static final String TAG = "ok-dialog";

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    public static OkDialog newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        OkDialog dialog = new OkDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * getArguments() is read without a null check, so the dialog must come from newInstance rather
     * than the bare constructor.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A button click dismisses the AlertDialog, so OK needs no listener.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE))
                .setMessage(getArguments().getString(MESSAGE))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
