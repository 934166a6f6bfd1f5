/*
 * The confirm button compares the typed text with the string from StringDecoder.decode. A match
 * dismisses the dialog and runs onPassed; a mismatch clears the field and keeps the dialog open
 * for another try.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * Guards the debug page: the callback runs only when the password entered matches.
 */
public class PasswordDialog extends Dialog {

    public PasswordDialog(Activity activity, Runnable onPassed) {
        super(activity);
        setContentView(R.layout.main_dialog_password);
        EditText input = findViewById(R.id.password_input);
        findViewById(R.id.password_confirm).setOnClickListener(v -> {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input.getText().toString())) {
                dismiss();
                onPassed.run();
            } else {
                input.setText("");
            }
        });
    }
}
