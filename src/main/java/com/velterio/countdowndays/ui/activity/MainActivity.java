/*
 * Shows the privacy-policy consent dialog as soon as the launcher activity is created, and
 * finishes the activity when the user declines.
 */
package com.velterio.countdowndays.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.velterio.countdowndays.view.NewCommonPrivacyPolicyDialog;

/**
 * The launcher: asks for consent to the privacy policy; declining closes the app.
 */
public class MainActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new NewCommonPrivacyPolicyDialog(this, new NewCommonPrivacyPolicyDialog.OnClick() {
      @Override
      public void onLeftClick() {
        finish();
      }

      // Agreeing leaves the activity running, with nothing further to do here.
      @Override
      public void onRight() {
      }
    }).show();
  }
}
