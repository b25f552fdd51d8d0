package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.BaseResponse;

import org.junit.Test;

public class ApiHelperTest extends AppTest {
    @Test
    public void logsInAgainstTheBackend() {
        launch();
        signUp("0912345678", "secret1");
        BaseResponse[] result = new BaseResponse[1];
        ApiHelper.login(activity, "0912345678", "secret1", response -> result[0] = response);
        waitFor("the login answer", () -> result[0] != null);
        assertFalse(result[0].getSession().isEmpty());
        assertEquals("M 1000 0001", result[0].getUser().getMbrShow());
    }
}
