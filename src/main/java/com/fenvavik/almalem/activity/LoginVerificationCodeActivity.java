/*
 * Confirms a phone number by SMS through Firebase phone authentication and reports the result back
 * to LoginActivity. The code is requested as soon as the screen opens, using the phoneNo extra.
 * The verification id and resend token from onCodeSent are kept for later steps. A typed or
 * automatically filled code goes through verifyCode, and a successful sign-in sets LoginActivity's
 * flag and closes this screen. While a check or resend is pending, the controls are locked and
 * greyed, and the failure paths unlock them.
 */
package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.font.NormalTextView;
import com.victor.loading.rotate.RotateLoading;

import java.util.concurrent.TimeUnit;

public class LoginVerificationCodeActivity extends AppCompatActivity {

    private Context context = this;
    @BindView(R.id.code_edit_text)
    PinView codeEditText;
    @BindView(R.id.verify_layout)
    LinearLayout verifyLayout;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    @BindView(R.id.resend_text)
    NormalTextView resendText;
    @BindView(R.id.resend_code_layout)
    LinearLayout resendCodeLayout;

    /**
     * Set only by onCodeSent, and verifyCode builds its credential from it, so a code can be
     * checked only after the send has been acknowledged.
     */
    private String mVerificationId;
    /**
     * Passed on a resend to force a new SMS for the same number.
     */
    private PhoneAuthProvider.ForceResendingToken resendingToken;
    /**
     * Kept so a resend reuses the same handlers.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBacks;
    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verification_code);
        ButterKnife.bind(this);
        auth = FirebaseAuth.getInstance();
        sendVerificationCode();
    }

    private void sendVerificationCode() {
        mCallBacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                String code = phoneAuthCredential.getSmsCode();
                // A credential can complete without an SMS code; only one carrying a code is
                // passed on, through the same sign-in path as a typed code.
                if (code != null) {
                    verifyCode(code);
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // Only these two failure kinds get a message; any other failure just unlocks the
                // screen.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    App.ToastMessage(context, getString(R.string.invalid_phone_number));
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    App.ToastMessage(context, getString(R.string.trying_too_many_times));
                }

                // Unlocks both controls and restores the resend colour so the user can retry.
                rotateLoading.setVisibility(View.INVISIBLE);
                verifyLayout.setClickable(true);
                resendCodeLayout.setClickable(true);
                resendText.setTextColor(ContextCompat.getColor(context,R.color.app_color));
            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                mVerificationId = s;
                resendingToken = forceResendingToken;
            }
        };
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                getIntent().getStringExtra("phoneNo"),        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                (Activity) context,               // Activity (for callback binding)
                mCallBacks);        // OnVerificationStateChangedCallbacks
    }

    private void verifyCode(String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        // Binding the listener to this activity removes it when the activity stops.
        auth.signInWithCredential(credential).addOnCompleteListener((Activity) context, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // The flag is set before finish, so it is already true when LoginActivity
                    // resumes.
                    onPhoneConfirmed();
                    finish();
                } else {
                    // A wrong code is reported and unlocks the screen again, so another code can be
                    // tried.
                    App.ToastMessage(context, getString(R.string.something_error));
                    rotateLoading.setVisibility(View.INVISIBLE);
                    verifyLayout.setClickable(true);
                    resendCodeLayout.setClickable(true);
                    resendText.setTextColor(ContextCompat.getColor(context, R.color.app_color));
                }
            }
        });
    }

    /**
     * Tells the screen that started the check that the number is confirmed.
     */
    protected void onPhoneConfirmed() {
        LoginActivity.isPhoneConfirmed = true;
    }

    @OnClick({R.id.verify_layout, R.id.resend_code_layout, R.id.resend_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_layout:
                // An empty code only shows an error; otherwise both controls stay locked and
                // greyed until verifyCode reports a failure or the screen closes.
                if (!codeEditText.getText().toString().isEmpty()) {
                    rotateLoading.setVisibility(View.VISIBLE);
                    verifyLayout.setClickable(false);
                    resendCodeLayout.setClickable(false);
                    resendText.setTextColor(ContextCompat.getColor(context,R.color.gray1));
                    verifyCode(codeEditText.getText().toString());
                } else {
                    codeEditText.setError(getString(R.string.enter_code));
                }
                break;
            case R.id.resend_text:
            case R.id.resend_code_layout:
                // The text takes its own taps, so it follows the layout's lock.
                if (!resendCodeLayout.isClickable()) {
                    break;
                }
                // Only the resend control is locked. onCodeSent never unlocks it; only the failure
                // paths of onVerificationFailed and verifyCode do.
                resendCodeLayout.setClickable(false);
                resendText.setTextColor(ContextCompat.getColor(context,R.color.gray1));
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        getIntent().getStringExtra("phoneNo"),        // Phone number to verify
                        60,                 // Timeout duration
                        TimeUnit.SECONDS,   // Unit of timeout
                        (Activity) context,               // Activity (for callback binding)
                        mCallBacks, resendingToken);        // OnVerificationStateChangedCallbacks and resend token
                break;
        }
    }
}
