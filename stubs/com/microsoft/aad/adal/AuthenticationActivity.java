/*
 * Stand-in for the Microsoft sign-in library's (ADAL) sign-in screen: the user types the e-mail
 * address of the account and signs in, or cancels. The result goes back to the activity that
 * asked, under the request's id.
 */
package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADAL's sign-in screen shows the authority's sign-in page in a WebView. This stub's
        // screen takes a typed address and checks no password.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView title = new TextView(this);
        title.setText("Sign in with your Microsoft account");
        EditText email = new EditText(this);
        email.setHint("E-mail address");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> finishWith(RESULT_OK, email.getText().toString().trim()));
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finishWith(RESULT_CANCELED, null));
        layout.addView(title);
        layout.addView(email);
        layout.addView(signIn);
        layout.addView(cancel);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, null);
    }

    private void finishWith(int resultCode, String account) {
        Intent data = new Intent();
        data.putExtra(AuthenticationContext.REQUEST_ID, getIntent().getIntExtra(AuthenticationContext.REQUEST_ID, 0));
        if (account != null) data.putExtra(AuthenticationContext.ACCOUNT, account);
        setResult(resultCode, data);
        finish();
    }
}
