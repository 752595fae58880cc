/*
 * Robolectric tests for the launcher's consent dialog. Before every test, launch() starts a fresh
 * MainActivity and grabs the dialog it showed and that dialog's policy text view. The tests check
 * the text, link colour and layout, and that each link starts StyleWebViewActivity with the right
 * asset. They also check that declining finishes the activity while agreeing does not.
 */
package com.velterio.countdowndays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velterio.countdowndays.ui.activity.MainActivity;
import com.velterio.countdowndays.ui.activity.StyleWebViewActivity;
import com.velterio.countdowndays.view.NewCommonPrivacyPolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * These are set afresh before every test by launch(). The dialog is the latest one shown, which
   * is the consent dialog because launching shows only that one.
   */
  private MainActivity activity;
  private Dialog dialog;
  private TextView text;

  @Before
  public void launch() {
    // setup() runs create, start and resume, so onCreate has already shown the dialog by the time
    // get() returns.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    dialog = ShadowDialog.getLatestDialog();
    text = dialog.findViewById(R.id.tv_privacy_content);
  }

  /**
   * Returns the first clickable span at the first occurrence of the title in the policy text. The
   * title must be present and linked, or the lookup fails the test.
   */
  private ClickableSpan link(String title) {
    Spanned content = (Spanned) text.getText();
    int at = content.toString().indexOf(title);
    return content.getSpans(at, at + title.length(), ClickableSpan.class)[0];
  }

  @Test
  public void launchShowsConsentThatOnlyTheButtonsClose() {
    assertTrue(dialog instanceof NewCommonPrivacyPolicyDialog);
    assertTrue(text.getText().toString().startsWith("欢迎使用倒数日!倒数日非常重视"));
    TextPaint paint = new TextPaint();
    // A ClickableSpan applies its colour in updateDrawState, so a blank paint reveals the link
    // colour.
    link("《用户协议》").updateDrawState(paint);
    assertEquals(0xFFFF1C58, paint.getColor());
    // performLongClick returns true only when the long press is handled, so the text must react to
    // long presses.
    assertTrue(text.performLongClick());

    View right = dialog.findViewById(R.id.bt_right);
    int[] at = new int[2];
    right.getLocationInWindow(at);
    assertTrue(right.getHeight() > 0);
    // The agree button must lie fully inside the dialog window while the text can still scroll
    // down. Long policy text therefore scrolls instead of pushing the buttons off screen.
    assertTrue(at[1] + right.getHeight() <= dialog.getWindow().getDecorView().getHeight());
    assertTrue(text.canScrollVertically(1));

    // Neither the back key nor a touch outside may dismiss the dialog; only the buttons close it.
    dialog.onBackPressed();
    dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
    assertTrue(dialog.isShowing());
  }

  @Test
  public void linksOpenTheirAgreements() throws Exception {
    assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    String[][] links = {{"《用户协议》", "yhxy"}, {"《隐私政策》", "ysxy"}};
    for (String[] titleAndUrl : links) {
      link(titleAndUrl[0]).onClick(text);
      // Starts made by the span are recorded on the host activity's shadow.
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(StyleWebViewActivity.class.getName(), started.getComponent().getClassName());
      assertEquals(titleAndUrl[1], started.getStringExtra("url"));

      StyleWebViewActivity page = Robolectric.buildActivity(StyleWebViewActivity.class, started).setup().get();
      // The WebView is the only child of the content frame because it was passed straight to
      // setContentView.
      WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
      String file = titleAndUrl[1] + ".html";
      assertEquals("file:///android_asset/" + file, shadowOf(web).getLastLoadedUrl());
      // open throws if the asset is missing, so this proves the page really exists.
      page.getAssets().open(file).close();
    }
  }

  @Test
  public void declineClosesTheApp() {
    // Declining closes the dialog and, through onLeftClick, finishes the activity.
    dialog.findViewById(R.id.bt_left).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void agreeKeepsTheAppOpen() {
    // Agreeing closes the dialog, but the empty onRight leaves the activity alive.
    dialog.findViewById(R.id.bt_right).performClick();
    assertFalse(dialog.isShowing());
    assertFalse(activity.isFinishing());
  }
}
