package app.presenter;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.di.RetrofitClient;
import app.view.LoginView;

/** Logging in: LoginPresenter's call goes through the HTTP layer to the shop server stand-in and back to its view. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    ShopServer server;
    final List<HttpModel> answers = new ArrayList<>();
    int failures;

    final LoginView<HttpModel> view = new LoginView<HttpModel>() {
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onSuccess(HttpModel model) {
            answers.add(model);
        }

        @Override
        public void onError() {
            failures++;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        RetrofitClient.client = null;
    }

    JSONObject login(String password) throws Exception {
        LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication(), view);
        presenter.register("13800138000", "reg-1", "", "", "", "", "", password, "device-1");
        waitFor(() -> !answers.isEmpty() || failures != 0);
        assertEquals(0, failures);
        assertEquals(1, answers.size());
        assertEquals(1, (int) answers.get(0).getType());
        return new JSONObject(answers.get(0).getResult());
    }

    @Test
    public void theAccountsPasswordGetsItsToken() throws Exception {
        JSONObject answer = login("shop1234");

        assertEquals(1, answer.getInt("code"));
        String token = answer.getJSONObject("data").getString("token");
        assertFalse(token.isEmpty());
        assertNotNull(server.accountOf(token));
        assertEquals("13800138000", server.accountOf(token).get("phone").getAsString());
    }

    @Test
    public void aWrongPasswordGetsTheServersMessage() throws Exception {
        JSONObject answer = login("wrong-password");

        assertEquals(308, answer.getInt("code"));
        assertEquals("密码错误", answer.getString("info"));
        assertFalse(answer.has("data"));
    }
}
