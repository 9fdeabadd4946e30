package com.fenvavik.almalem.activity;

/**
 * The sign-up twin of LoginVerificationCodeActivity: the same phone check, after which
 * SignUpActivity sends the new account.
 */
public class VerificationCodeActivity extends LoginVerificationCodeActivity {

    @Override
    protected void onPhoneConfirmed() {
        SignUpActivity.isPhoneConfirmed = true;
    }
}
