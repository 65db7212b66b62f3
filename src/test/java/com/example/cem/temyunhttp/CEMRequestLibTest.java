package com.example.cem.temyunhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.RequestEnum;
import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.example.cem.temyunhttp.obj.AddDeviceResult;
import com.example.cem.temyunhttp.obj.DeviceStatistics;
import com.example.cem.temyunhttp.obj.DeviceStatisticsResult;
import com.example.cem.temyunhttp.obj.LoginPassword;
import com.norribex.smartpower.tools.CodeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.CloudServer;

/**
 * The HTTP layer against the cloud stand-in: CEMRequestLib's calls, the session HealthNetConfig
 * keeps, TokenTools' refresh and the registered Gson adapters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CEMRequestLibTest {
    private final List<ConnectMsgObj> replies = new CopyOnWriteArrayList<>();
    private CloudServer cloud;
    private CEMRequestLib requestLib;

    @Before
    public void setUp() {
        cloud = CloudServer.shared();
        cloud.pointAppAtThis();
        Application app = RuntimeEnvironment.getApplication();
        HealthNetConfig.getInstance().setContxt(null);
        HealthNetConfig.getInstance().Init(app);
        requestLib = new CEMRequestLib(app, replies::add);
    }

    @Test
    public void passwordLoginKeepsTheSessionAndSendsIt() {
        String userId = cloud.addUser("13800000001", null, CodeHelp.md5("secret1"));

        ConnectMsgObj login = loginWith("13800000001", "secret1");

        assertTrue(login.isSuccess());
        assertEquals(userId, HealthNetConfig.getInstance().getUserID());
        assertTrue(cloud.isValidAccessToken(HealthNetConfig.getInstance().getAccess_token()));
        requestLib.getDeviceList(null);
        assertTrue(reply(RequestEnum.GetDeviceList).isSuccess());
    }

    @Test
    public void wrongPasswordGivesTheServerErrorCode() {
        cloud.addUser("13800000002", null, CodeHelp.md5("secret2"));

        ConnectMsgObj login = loginWith("13800000002", "secret3");

        assertEquals(ErrorApi.NAME_PASSWORD_ERROR, login.getErrorApi());
        assertNull(login.getData());
        assertEquals("", HealthNetConfig.getInstance().getAccess_token());
    }

    @Test
    public void expiredTokenIsRefreshedByTokenTools() {
        cloud.addUser("13800000003", null, CodeHelp.md5("secret4"));
        loginWith("13800000003", "secret4");
        String expired = HealthNetConfig.getInstance().getAccess_token();
        cloud.expireAccessToken(expired);

        requestLib.getDeviceList(null);

        waitFor(() -> !expired.equals(HealthNetConfig.getInstance().getAccess_token()));
        String refreshed = HealthNetConfig.getInstance().getAccess_token();
        assertTrue(cloud.isValidAccessToken(refreshed));
        assertNotEquals("", refreshed);
        requestLib.getDeviceList(null);
        assertTrue(reply(RequestEnum.GetDeviceList).isSuccess());
    }

    @Test
    public void statisticsAreParsedThroughTheRegisteredAdapter() {
        cloud.addUser("13800000004", null, CodeHelp.md5("secret5"));
        loginWith("13800000004", "secret5");
        AddDeviceBody body = new AddDeviceBody();
        body.setSn("DT7760-0001");
        body.setDeviceType("DT-7760");
        requestLib.addDevice(body);
        String deviceId = ((AddDeviceResult) reply(RequestEnum.AddDevice).getData()).getDeviceId();
        cloud.addModulePoint(deviceId, "VOLT_AMP", 1000L, volts(220f, 230f, 210f));
        cloud.addModulePoint(deviceId, "VOLT_AMP", 2000L, volts(224f, 240f, 205f));

        requestLib.getDataStatistics(deviceId, "VOLT_AMP", 1000L, 2000L);

        DeviceStatisticsResult result = (DeviceStatisticsResult) reply(RequestEnum.GetDataStatistics).getData();
        Map<String, Float> values = new HashMap<>();
        for (DeviceStatistics s : result.getList()) {
            assertEquals("volt/U/a/V", s.getDataType() + "/" + s.getParameterType() + "/" + s.getPhaseType() + "/" + s.getUnit());
            values.put(s.getValueType(), s.getValue());
        }
        assertEquals(3, values.size());
        assertEquals(222f, values.get("avg"), 0.001f);
        assertEquals(240f, values.get("max"), 0.001f);
        assertEquals(205f, values.get("min"), 0.001f);
    }

    private static Map<String, Float> volts(float avg, float max, float min) {
        Map<String, Float> point = new HashMap<>();
        point.put("avg_volt_U-a_unit_V", avg);
        point.put("max_volt_U-a_unit_V", max);
        point.put("min_volt_U-a_unit_V", min);
        return point;
    }

    /** Signs in as LoginObservable does: the password goes out MD5-hashed. */
    private ConnectMsgObj loginWith(String mobile, String password) {
        LoginPassword body = new LoginPassword();
        body.setMobile(mobile);
        body.setPassword(CodeHelp.md5(password));
        body.setPhoneType("robolectric");
        requestLib.login(body);
        return reply(RequestEnum.Login);
    }

    private ConnectMsgObj reply(RequestEnum kind) {
        ConnectMsgObj[] found = new ConnectMsgObj[1];
        waitFor(() -> {
            for (ConnectMsgObj r : replies) {
                if (r.getRequestEnum() == kind) {
                    replies.remove(r);
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper, where CEMRequestLib delivers, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("no answer in 10 s");
    }
}
