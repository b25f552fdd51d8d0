/*
 * Drives ApiHelper.login directly against the local StoneBackend after an account is made through
 * the shared helpers. It checks that the callback runs on the main looper and carries a session
 * and the user's formatted member number.
 */
package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.BaseResponse;

import org.junit.Test;

public class ApiHelperTest extends AppTest {
    @Test
    public void logsInAgainstTheBackend() {
        launch();
        signUp("0912345678", "secret1");
        // One-element arrays let the lambda store results that the test reads once waitFor sees
        // them set.
        BaseResponse[] result = new BaseResponse[1];
        boolean[] onMain = new boolean[1];
        ApiHelper.login(activity, "0912345678", "secret1", response -> {
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            result[0] = response;
        });
        waitFor("the login answer", () -> result[0] != null);
        assertTrue("answers reach the screens on the main thread", onMain[0]);
        assertFalse(result[0].getSession().isEmpty());
        assertEquals("M 1000 0001", result[0].getUser().getMbrShow());
    }
}
