/*
 * Drives the login, register and password-reset screens through their real views: it types into
 * fields, clicks buttons, and reads results from the latest toast, the next started activity and
 * the saved settings. Server replies arrive on other threads, so each check polls with Wait.until,
 * and SMS codes are scraped from the server log file. closeRelay runs after every test because
 * there is one TcpClient per JVM.
 */
package com.dorrovex.msmart.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.main.MainActivity;
import com.dorrovex.msmart.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register and reset the password against the cloud stand-in (its SMS codes are read from its log). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Pending main-thread tasks run before the click, so they cannot land among its effects.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static void toast(String text) throws Exception {
        // Polls because the toast appears only after the reply comes back on another thread.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String smsCode(String phone) throws Exception {
        // Matches only six-digit codes logged for this exact phone.
        Pattern p = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
        String[] code = new String[1];
        Wait.until(() -> {
            // The whole log is read again on each poll, since the code line may not have been
            // written yet.
            Matcher m = p.matcher(new String(Files.readAllBytes(Paths.get("stubs/out/server.log")), StandardCharsets.UTF_8));
            while (m.find()) {
                // Keeps the last match, so a code sent later wins over earlier ones for the same
                // phone.
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /**
     * The register and forget screens share these ids for phone, password and repeated password.
     */
    private static void fill(Activity a, String phone, String one, String two) {
        type(a, R.id.editCount, phone);
        type(a, R.id.editPasswordOne, one);
        type(a, R.id.editPasswordTwo, two);
    }

    @After
    public void close() throws Exception {
        Wait.closeRelay();
    }

    @Test
    public void loginSavesTheAccountAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btnSure);
        // Empty fields are rejected at once, so no wait is needed.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.editUsername, "13800000001");
        type(login, R.id.editPassword, "123456");
        click(login, R.id.btnSure);
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The key is looked up as innner_id, spelled with three n's.
        assertEquals("cust-0001", SpUtil.getValue("innner_id"));
        assertEquals("123456", SpUtil.getValue("password"));
    }

    @Test
    public void wrongPasswordShowsTheCloudsMessage() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.editUsername, "13800000001");
        type(login, R.id.editPassword, "000000");
        click(login, R.id.btnSure);
        toast("账号或密码错误");
        // A rejected login leaves the screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerChecksFieldsSendsCodeAndCreatesAccount() throws Exception {
        // The last eight digits of the clock are zero-padded, so for example 12345678 gives
        // 13912345678, a fresh phone number on each run.
        String phone = "139" + String.format("%08d", System.currentTimeMillis() % 100000000);
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // A seven-digit number fails the phone check before anything is sent.
        fill(register, "1390000", "abc123", "abc123");
        click(register, R.id.btnVerify);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(register, phone, "abc123", "abc124");
        click(register, R.id.btnVerify);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        fill(register, phone, "abc123", "abc123");
        click(register, R.id.btnVerify);
        Button verify = register.findViewById(R.id.btnVerify);
        // Runs the timer's first tick so that the button text is set.
        ShadowLooper.idleMainLooper();
        assertFalse(verify.isEnabled());
        // TimeButton rounds up, so the first tick shows 60s.
        assertEquals("60s", verify.getText().toString());
        toast("验证码发送成功");
        click(register, R.id.btnSureRegister);
        // With no code entered, registration stops before any request is made.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        type(register, R.id.editVerify, smsCode(phone));
        click(register, R.id.btnSureRegister);
        toast("注册成功");
        assertTrue(register.isFinishing());
        // Advancing the looper by 60 seconds lets the countdown finish and re-enable the button,
        // even though the screen has already finished.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(verify.isEnabled());
    }

    @Test
    public void forgetSendsCodeThenSetsNewPassword() throws Exception {
        ForgetActivity forget = Robolectric.setupActivity(ForgetActivity.class);
        fill(forget, "13800000009", "newpass", "newpass");
        click(forget, R.id.btnVerify);
        toast("验证码发送成功");
        assertFalse(forget.isFinishing());
        type(forget, R.id.editVerify, "000000");
        click(forget, R.id.btnSureRegister);
        // A wrong code is refused with the server's message while the screen stays open.
        toast("验证码错误");

        type(forget, R.id.editVerify, smsCode("13800000009"));
        click(forget, R.id.btnSureRegister);
        toast("修改成功");
        assertTrue(forget.isFinishing());

        // Logging in with the new password shows that the reset reached the server.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.editUsername, "13800000009");
        type(login, R.id.editPassword, "newpass");
        click(login, R.id.btnSure);
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void expiredTokenIsRenewedAndTheRequestResent() throws Exception {
        // An expired token is stored first; the login must still succeed, and the stored token
        // must then be a new one that starts with token-.
        SpUtil.saveValue("token", "expired");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.editUsername, "13800000001");
        type(login, R.id.editPassword, "123456");
        click(login, R.id.btnSure);
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertNotEquals("expired", SpUtil.getToken());
        assertTrue(SpUtil.getToken().startsWith("token-"));
    }
}
