/*
 * Drives a login screen whose form can ask for an account with a password, an account with a
 * 5-character code, or a WeChat sign-in, all sent through a LoginPresenter. Text watchers and view
 * clicks keep the submit button's background in step with the filled fields, the visible layouts
 * and the privacy checkbox. submitLogin validates the form and calls the presenter's register.
 * Each reply comes back as an HttpModel whose type decides which handler parses it. Replies that
 * succeed write randKey, token, user id and user type into the "store" MMKV instance and App, then
 * open NavigatorActivity and finish this screen. The views must be inflated in createContentView
 * before any other method reads the binding field.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;

import app.presenter.LoginPresenter;

import app.push.PushManager;

import app.screenshot.AppConstants;

import app.ui.binding.EditFormBinding;

import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.CountdownTimer;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import app.view.LoginView;

import toast.ToastUtils;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen for account and password, SMS code, or WeChat. The presenter's replies come back
 * through onSuccess, which routes them by type to the handle* methods.
 */
public final class NavLoginActivity extends KtMvpBaseActivity implements LoginView<HttpModel>, CountdownTimer.CountdownListener, View.OnClickListener {
  /**
   * Assigned once in createContentView. Every later read checks it for null and throws Kotlin's
   * uninitialized-property exception, so no method here may run before the content view is
   * created.
   */
  public EditFormBinding binding;

  /**
   * Created in requestActiveInfo. Each call site checks it for null, so while it is unset, sending
   * a code, logging in and resetting do nothing and show no message.
   */
  public LoginPresenter loginPresenter;

  /**
   * Opened in initViews. It holds the keys randKey, androidId, devId, userToken, userId and
   * userType. The login success paths dereference it through checkNotNull.
   */
  public MMKV kvStore;

  /**
   * Shown and dismissed only through showLoading and hideLoading, which both do nothing while it
   * is null.
   */
  public LoadingDialog loadingDialog;

  /**
   * Read from the store with "" as default, so it is null only when the store itself is null. Both
   * presenter calls that use it pass it through checkNotNull and would throw on null.
   */
  public String devId;

  // WeChat openid, or the WeChat auth code handed over via the intent
  public String openId = "";

  /**
   * This field and the next two stay empty until handleWechatUserInfo fills them from a WeChat
   * profile. A -9 login reply clears all of them. submitLogin forwards them to register on every
   * call.
   */
  public String avatarUrl = "";

  public String unionId = "";

  public String nickname = "";

  /**
   * Comes from the store when a non-empty value is saved there, otherwise from the device. It is
   * sent along with both register and loginWithOpenId.
   */
  public String androidId = "";

  /**
   * Gates submitLogin, the WeChat button and the highlighted submit background. Only a tap on the
   * agreement icon or text changes it, except that a -2 login reply forces it back to false.
   */
  public boolean privacyAgreed;

  /**
   * Tracks which transformation method the password field uses. It starts false, meaning the field
   * keeps its initial masking until the eye icon is tapped.
   */
  public boolean passwordVisible;

  /**
   * Shared throttle timestamp for every clickable view except the submit button.
   */
  public long lastClickTime;

  /**
   * Separate timestamp for the submit button. Because of it, a submit tap and a tap on another
   * view never block each other.
   */
  public long lastSubmitTime;

  /**
   * Inflates the binding and stores it before any other call can read it, then draws the window
   * edge to edge with a transparent status bar. The binding root becomes the activity content.
   */
  @Override
  public View createContentView() {
    EditFormBinding editFormBinding1 = EditFormBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(editFormBinding1, "inflate(layoutInflater)");
    this.binding = editFormBinding1;
    View decorView = getWindow().getDecorView();
    Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
    decorView.setSystemUiVisibility(9472);
    getWindow().setStatusBarColor(0);
    EditFormBinding editFormBinding2 = this.binding;
    if (editFormBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding2 = null;
    }
    ConstraintLayout constraintLayout = editFormBinding2.getRoot();
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
    return constraintLayout;
  }

  @Override
  public void preInit() {}

  /**
   * Ignores isConnected and builds a new presenter on every call, replacing any earlier one.
   */
  @Override
  public void requestActiveInfo(boolean isConnected) {
    this.loginPresenter = new LoginPresenter(this, this);
  }

  @Override
  public void initViews() {
    EditFormBinding editFormBinding4;
    this.loadingDialog = new LoadingDialog(this);
    // Clearing the saved randKey here and App's randKey a few lines below means no session key is
    // present until a login reply writes a fresh one.
    this.kvStore = MMKV.mmkvWithID("store", 2);
    MMKV mMKV = this.kvStore;
    if (mMKV != null) {
      mMKV.encode("randKey", "");
    }
    mMKV = this.kvStore;
    // A saved, non-empty androidId wins. Otherwise the value is computed from the device, and this
    // method keeps it in memory only.
    if (!TextUtils.isEmpty((mMKV != null) ? mMKV.decodeString("androidId") : null)) {
      mMKV = this.kvStore;
      String str = (mMKV != null) ? mMKV.decodeString("androidId") : null;
      Intrinsics.checkNotNull(str);
      this.androidId = str;
    } else {
      String str = KeyboardUtils.getAndroidId(this);
      Intrinsics.checkNotNullExpressionValue(str, "getAndroidId(this)");
      this.androidId = str;
    }
    App.getInstance().setRandKey("");
    mMKV = this.kvStore;
    this.devId = (mMKV != null) ? mMKV.decodeString("devId", "") : null;
    // For example, version name "2.3.1" gives the label "v2.3.1".
    String versionLabel = "v" + KeyboardUtils.getVersionName(this);
    EditFormBinding editFormBinding3 = this.binding;
    if (editFormBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding3 = null;
    }
    editFormBinding3.labelTen.setText(versionLabel);
    // builds against a test or pre-release host prefix the version label
    if (!Intrinsics.areEqual("https://app.shop.example/dish/", "https://app.shop.example/dish/")) {
      editFormBinding4 = this.binding;
      if (editFormBinding4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        editFormBinding4 = null;
      }
      editFormBinding4.labelTen.setText("测" + versionLabel);
    } 
    if (Intrinsics.areEqual("https://app.shop.example/dish/", "https://staging.app.shop.example/dish/")) {
      editFormBinding4 = this.binding;
      if (editFormBinding4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        editFormBinding4 = null;
      }
      editFormBinding4.labelTen.setText("预" + versionLabel);
    } 
    editFormBinding4 = this.binding;
    if (editFormBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding4 = null;
    }
    // Account field watcher. It shows firstIcon while the field has text (0 is VISIBLE, 8 is
    // GONE), then re-evaluates the submit background.
    TextView textView1 = editFormBinding4.firstInput;
    Intrinsics.checkNotNullExpressionValue(textView1, "binding.etAccount");
    textView1.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
          
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}
          
          @Override
          public void afterTextChanged(Editable s) {
            EditFormBinding editFormBinding = NavLoginActivity.getBinding(NavLoginActivity.this);
            EditFormBinding editFormBinding5 = null;
            if (editFormBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              editFormBinding = null;
            } 
            ImageView imageView = editFormBinding.firstIcon;
            EditFormBinding editFormBinding4 = NavLoginActivity.getBinding(NavLoginActivity.this);
            EditFormBinding editFormBinding3 = editFormBinding4;
            if (editFormBinding4 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              editFormBinding3 = editFormBinding5;
            } 
            imageView.setVisibility(!TextUtils.isEmpty(editFormBinding3.firstInput.getText()) ? 0 : 8);
            NavLoginActivity.refreshSubmitState(NavLoginActivity.this);
          }
        });
    EditFormBinding editFormBinding5 = this.binding;
    if (editFormBinding5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding5 = null;
    }
    // Password field watcher. It works like the account watcher, but for secondIcon.
    TextView textView2 = editFormBinding5.thirdInput;
    Intrinsics.checkNotNullExpressionValue(textView2, "binding.etPassword");
    textView2.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
          
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}
          
          @Override
          public void afterTextChanged(Editable s) {
            EditFormBinding editFormBinding = NavLoginActivity.getBinding(NavLoginActivity.this);
            EditFormBinding editFormBinding5 = null;
            if (editFormBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              editFormBinding = null;
            } 
            ImageView imageView = editFormBinding.secondIcon;
            EditFormBinding editFormBinding4 = NavLoginActivity.getBinding(NavLoginActivity.this);
            EditFormBinding editFormBinding3 = editFormBinding4;
            if (editFormBinding4 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              editFormBinding3 = editFormBinding5;
            } 
            imageView.setVisibility(!TextUtils.isEmpty(editFormBinding3.thirdInput.getText()) ? 0 : 8);
            NavLoginActivity.refreshSubmitState(NavLoginActivity.this);
          }
        });
    EditFormBinding editFormBinding6 = this.binding;
    if (editFormBinding6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding6 = null;
    }
    // Code field watcher. It only re-evaluates the submit background, since the code field has no
    // clear icon.
    TextView textView3 = editFormBinding6.secondInput;
    Intrinsics.checkNotNullExpressionValue(textView3, "binding.etCode");
    textView3.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
          
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}
          
          @Override
          public void afterTextChanged(Editable s) {
            NavLoginActivity.refreshSubmitState(NavLoginActivity.this);
          }
        });
    // All of these views share this activity as their click listener. onClick tells them apart by
    // view id and applies its throttles before acting.
    EditFormBinding editFormBinding7 = this.binding;
    if (editFormBinding7 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding7 = null;
    }
    editFormBinding7.thirdIcon.setOnClickListener(this);
    EditFormBinding editFormBinding8 = this.binding;
    if (editFormBinding8 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding8 = null;
    }
    editFormBinding8.labelEight.setOnClickListener(this);
    EditFormBinding editFormBinding9 = this.binding;
    if (editFormBinding9 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding9 = null;
    }
    editFormBinding9.firstIcon.setOnClickListener(this);
    EditFormBinding editFormBinding10 = this.binding;
    if (editFormBinding10 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding10 = null;
    }
    editFormBinding10.labelSeven.setOnClickListener(this);
    EditFormBinding editFormBinding11 = this.binding;
    if (editFormBinding11 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding11 = null;
    }
    editFormBinding11.labelFive.setOnClickListener(this);
    EditFormBinding editFormBinding12 = this.binding;
    if (editFormBinding12 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding12 = null;
    }
    editFormBinding12.fourthIcon.setOnClickListener(this);
    EditFormBinding editFormBinding13 = this.binding;
    if (editFormBinding13 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding13 = null;
    }
    editFormBinding13.labelFour.setOnClickListener(this);
    EditFormBinding editFormBinding14 = this.binding;
    if (editFormBinding14 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding14 = null;
    }
    editFormBinding14.secondIcon.setOnClickListener(this);
    EditFormBinding editFormBinding2 = this.binding;
    if (editFormBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding2 = null;
    }
    editFormBinding2.labelNine.setOnClickListener(this);
  }

  public void onPostInit() {}

  /**
   * Changes only the submit button's background, never whether it is enabled, so submitLogin still
   * runs its own checks. The form counts as ready when the account is non-empty, the code is
   * non-empty if topLayout is visible, and the password is non-empty if middleLayout is visible.
   * The strong background also needs privacyAgreed. Example: account "13800000000", code layout
   * visible, code empty, box ticked gives the dimmed drawable.
   */
  public final void updateLoginButton() {
    EditFormBinding editFormBinding1 = this.binding;
    if (editFormBinding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding1 = null;
    }
    String str = editFormBinding1.firstInput.getText().toString();
    boolean bool1 = !TextUtils.isEmpty(str);
    editFormBinding1 = this.binding;
    if (editFormBinding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding1 = null;
    }
    str = editFormBinding1.secondInput.getText().toString();
    // An empty code matters only while the code layout is on screen. When that layout is hidden,
    // the code field is ignored.
    if (TextUtils.isEmpty(str)) {
      EditFormBinding editFormBinding = this.binding;
      if (editFormBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        editFormBinding = null;
      }
      View codeLayout = editFormBinding.topLayout;
      Intrinsics.checkNotNullExpressionValue(codeLayout, "binding.clCode");
      if (codeLayout.getVisibility() == 0)
        bool1 = false;
    }
    EditFormBinding editFormBinding4 = this.binding;
    if (editFormBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding4 = null;
    }
    str = editFormBinding4.thirdInput.getText().toString();
    // The same rule applies to the password and its layout, so the form is judged by whichever
    // inputs are currently shown.
    if (TextUtils.isEmpty(str)) {
      EditFormBinding editFormBinding6 = this.binding;
      if (editFormBinding6 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        editFormBinding6 = null;
      }
      View passwordLayout = editFormBinding6.middleLayout;
      Intrinsics.checkNotNullExpressionValue(passwordLayout, "binding.clPassword");
      if (passwordLayout.getVisibility() == 0)
        bool1 = false;
    }
    if (this.privacyAgreed && bool1) {
      EditFormBinding editFormBinding7 = this.binding;
      if (editFormBinding7 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        editFormBinding7 = null;
      }
      editFormBinding7.labelFive.setBackgroundResource(R.drawable.shape_rectangle_8_solid_yellow_2b);
    } else {
      EditFormBinding editFormBinding7 = this.binding;
      if (editFormBinding7 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        editFormBinding7 = null;
      } 
      editFormBinding7.labelFive.setBackgroundResource(R.drawable.shape_rectangle_8_solid_yellow_99_2b);
    } 
  }

  /**
   * Handles type-3 replies. On code 1 it copies the avatar, nickname, unionid and openid from
   * "data" into fields, then logs in with that openid. Any other code shows the reply's "info" as
   * a toast. Parse failures, a missing "data" object and a null devId all throw inside the try and
   * end the method with no message.
   */
  public final void handleWechatUserInfo(String result) {
    try {
      JSONObject response = new JSONObject(result);
      int code = response.optInt("code");
      if (code == 1) {
        JSONObject jsonobject = response.optJSONObject("data");
        String str = jsonobject.optString("headimgurl");
        Intrinsics.checkNotNullExpressionValue(str, "dataJsonObject.optString(\"headimgurl\")");
        this.avatarUrl = str;
        str = jsonobject.optString("nickname");
        Intrinsics.checkNotNullExpressionValue(str, "dataJsonObject.optString(\"nickname\")");
        this.nickname = str;
        str = jsonobject.optString("unionid");
        Intrinsics.checkNotNullExpressionValue(str, "dataJsonObject.optString(\"unionid\")");
        this.unionId = str;
        str = jsonobject.optString("openid");
        Intrinsics.checkNotNullExpressionValue(str, "dataJsonObject.optString(\"openid\")");
        this.openId = str;
        LoginPresenter loginPresenter = this.loginPresenter;
        if (loginPresenter != null) {
          String avatarUrl = this.avatarUrl;
          String nickname = this.nickname;
          String devId = this.devId;
          Intrinsics.checkNotNull(devId);
          // Passes the literal "3", the same literal the success paths save as userType. avatarUrl
          // and nickname go along so the server receives the profile with the openid.
          loginPresenter.loginWithOpenId(str, "3", avatarUrl, nickname, devId, this.androidId);
        } 
      } else {
        ToastUtils.show(this, response.optString("info"));
      } 
    } catch (Exception exception) {} 
  }

  /**
   * Handles type-2 replies in this order: -9 drops the WeChat identity and shows the info, -2
   * switches the form into code-entry mode, 1 stores the session and leaves, and anything else
   * shows the info. Exceptions, including a missing "data" string, are caught and end the method
   * silently.
   */
  public final void handleLoginResult(String result) {
    EditFormBinding editFormBinding = null;
    try {
      JSONObject response = new JSONObject(result);
      int code = response.optInt("code");
      if (code == -9) {
        this.avatarUrl = "";
        this.nickname = "";
        this.unionId = "";
        this.openId = "";
        ToastUtils.show(this, response.optString("info"));
      } else if (code != -2) {
        if (code != 1) {
          ToastUtils.show(this, response.optString("info"));
        } else {
          // "data" arrives as a JSON string, not an object, so it is read with getString and
          // parsed a second time. getString throws if the key is absent.
          JSONObject jsonobject1 = new JSONObject(response.getString("data"));
          App.getInstance().setRandKey(jsonobject1.optString("randKey"));
          MMKV mMKV = this.kvStore;
          Intrinsics.checkNotNull(mMKV);
          mMKV.encode("randKey", jsonobject1.optString("randKey"));
          mMKV = this.kvStore;
          Intrinsics.checkNotNull(mMKV);
          mMKV.encode("userToken", jsonobject1.optString("token"));
          mMKV = this.kvStore;
          Intrinsics.checkNotNull(mMKV);
          mMKV.encode("userId", jsonobject1.optString("dish_id"));
          mMKV = this.kvStore;
          Intrinsics.checkNotNull(mMKV);
          mMKV.encode("userType", "3");
          // The token also goes into the intent. finish() removes this screen, so going back from
          // NavigatorActivity does not return to the login form.
          Intent intent = new Intent(this, NavigatorActivity.class);
          intent.putExtra("token", jsonobject1.optString("token"));
          startActivity(intent);
          finish();
        } 
      } else {
        // Code-entry mode: labelTwo and topLayout become visible, and middleLayout and fourthIcon
        // become GONE. labelNine, contentLayout and the three message labels become INVISIBLE.
        // After this, updateLoginButton and submitLogin require a code and no longer look at the
        // password.
        EditFormBinding editFormBinding1 = this.binding;
        if (editFormBinding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding1 = null;
        }
        editFormBinding1.labelTwo.setVisibility(View.VISIBLE);
        EditFormBinding editFormBinding2 = this.binding;
        if (editFormBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding2 = null;
        } 
        editFormBinding2.labelNine.setVisibility(View.INVISIBLE);
        EditFormBinding editFormBinding3 = this.binding;
        if (editFormBinding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding3 = null;
        } 
        editFormBinding3.contentLayout.setVisibility(View.INVISIBLE);
        EditFormBinding editFormBinding4 = this.binding;
        if (editFormBinding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding4 = null;
        } 
        editFormBinding4.middleLayout.setVisibility(View.GONE);
        EditFormBinding editFormBinding5 = this.binding;
        if (editFormBinding5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding5 = null;
        } 
        editFormBinding5.fourthIcon.setVisibility(View.GONE);
        EditFormBinding editFormBinding6 = this.binding;
        if (editFormBinding6 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding6 = null;
        } 
        editFormBinding6.labelOne.setVisibility(View.INVISIBLE);
        EditFormBinding editFormBinding7 = this.binding;
        if (editFormBinding7 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding7 = null;
        } 
        editFormBinding7.labelThree.setVisibility(View.INVISIBLE);
        EditFormBinding editFormBinding8 = this.binding;
        if (editFormBinding8 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding8 = null;
        } 
        editFormBinding8.labelSix.setVisibility(View.INVISIBLE);
        EditFormBinding editFormBinding9 = this.binding;
        if (editFormBinding9 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          editFormBinding9 = null;
        } 
        editFormBinding9.topLayout.setVisibility(View.VISIBLE);
        // Unticks the agreement so the user has to agree again in the new mode, then refreshes the
        // background to match.
        if (this.privacyAgreed) {
          this.privacyAgreed = false;
          editFormBinding = this.binding;
          if (editFormBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding"); 
          editFormBinding.thirdIcon.setImageResource(R.mipmap.ic_agree_unchecked);
          updateLoginButton();
        } 
      } 
    } catch (Exception exception) {} 
  }

  /**
   * Handles type-1 replies. Code 1 goes to navigateAfterLogin, and 401 shows the info and
   * initializes PushManager. 301, 302 and 308 put the info in labelOne, labelThree or labelSix,
   * and 307 puts a fixed message in labelOne. 306 shows the code layout and requests a reset for
   * the account. Other codes hide the labels and show the info. Only JSONException is caught,
   * which shows a generic failure toast.
   */
  public final void handleLoginError(String result) {
    EditFormBinding editFormBinding3;
    try {
      JSONObject response = new JSONObject(result);
      int code = response.optInt("code");
      if (code != 1) {
        if (code != 401) {
          if (code != 301) {
            if (code != 302) {
              switch (code) {
                // Each message case shows its own label and hides the other two of labelOne,
                // labelThree and labelSix, so at most one message is visible at a time.
                case 308:
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelSix.setText(response.optString("info"));
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelSix.setVisibility(View.VISIBLE);
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelThree.setVisibility(View.INVISIBLE);
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelOne.setVisibility(View.INVISIBLE);
                  break;
                case 307:
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelOne.setText("请联系运营商完善门店信息！");
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelOne.setVisibility(View.VISIBLE);
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelThree.setVisibility(View.INVISIBLE);
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelSix.setVisibility(View.INVISIBLE);
                  break;
                case 306:
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.topLayout.setVisibility(View.VISIBLE);
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  // The reset request goes out only when the account field has text. Otherwise 306
                  // just reveals the code layout.
                  if (!TextUtils.isEmpty(editFormBinding3.firstInput.getText())) {
                    LoginPresenter loginPresenter = this.loginPresenter;
                    if (loginPresenter != null) {
                      editFormBinding3 = this.binding;
                      if (editFormBinding3 == null)
                        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                      String str = editFormBinding3.firstInput.getText().toString();
                      loginPresenter.requestPasswordReset(str);
                    } 
                  } 
                  break;
                default:
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelThree.setVisibility(View.INVISIBLE);
                  editFormBinding3 = this.binding;
                  if (editFormBinding3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding"); 
                  editFormBinding3.labelOne.setVisibility(View.INVISIBLE);
                  ToastUtils.show(this, response.optString("info"));
                  break;
              } 
            } else {
              editFormBinding3 = this.binding;
              if (editFormBinding3 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding"); 
              editFormBinding3.labelThree.setText(response.optString("info"));
              editFormBinding3 = this.binding;
              if (editFormBinding3 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding"); 
              editFormBinding3.labelThree.setVisibility(View.VISIBLE);
              editFormBinding3 = this.binding;
              if (editFormBinding3 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding"); 
              editFormBinding3.labelOne.setVisibility(View.INVISIBLE);
              EditFormBinding editFormBinding = this.binding;
              if (editFormBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding"); 
              editFormBinding.labelSix.setVisibility(View.INVISIBLE);
            } 
          } else {
            editFormBinding3 = this.binding;
            if (editFormBinding3 == null)
              Intrinsics.throwUninitializedPropertyAccessException("binding"); 
            editFormBinding3.labelOne.setText(response.optString("info"));
            editFormBinding3 = this.binding;
            if (editFormBinding3 == null)
              Intrinsics.throwUninitializedPropertyAccessException("binding"); 
            editFormBinding3.labelOne.setVisibility(View.VISIBLE);
            editFormBinding3 = this.binding;
            if (editFormBinding3 == null)
              Intrinsics.throwUninitializedPropertyAccessException("binding"); 
            editFormBinding3.labelThree.setVisibility(View.INVISIBLE);
            editFormBinding3 = this.binding;
            if (editFormBinding3 == null)
              Intrinsics.throwUninitializedPropertyAccessException("binding"); 
            editFormBinding3.labelSix.setVisibility(View.INVISIBLE);
          } 
        } else {
          ToastUtils.show(this, response.optString("info"));
          PushManager.init(this);
        } 
      } else {
        navigateAfterLogin(response);
      } 
    } catch (JSONException e) {
      ToastUtils.show(this, "登录失败!");
      e.printStackTrace();
    } 
  }

  /**
   * Handles type-0 replies. On code 1 it puts the masked phone from "data" into the hint format,
   * renders it as HTML in labelThree, disables labelFour and starts a 60-second countdown. For
   * example, phone "138****0000" fills the format's single placeholder.
   */
  public final void handleSendCodeResult(String result) {
    try {
      JSONObject response = new JSONObject(result);
      int code = response.optInt("code");
      if (code == 1) {
        JSONObject jsonobject1 = response.optJSONObject("data");
        EditFormBinding editFormBinding2 = this.binding;
        if (editFormBinding2 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding"); 
        TextView textView = editFormBinding2.labelThree;
        String str = getString(R.string.format_send_code_phone_hint);
        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.format_send_code_phone_hint)");
        String text = String.format(str, Arrays.copyOf(new Object[] { jsonobject1.optString("phone") }, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        textView.setText(Html.fromHtml(text));
        editFormBinding2 = this.binding;
        if (editFormBinding2 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding"); 
        editFormBinding2.labelThree.setVisibility(View.VISIBLE);
        editFormBinding2 = this.binding;
        if (editFormBinding2 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding"); 
        editFormBinding2.labelFour.setEnabled(false);
        // This activity is the countdown listener. onTick rewrites labelFour's text each tick, and
        // onFinish turns the button back on.
        CountdownTimer.startCountdown(60, this);
      } else {
        // On any code other than 1, the reply's info is shown, and the button stays enabled for
        // another attempt.
        ToastUtils.show(this, response.optString("info").toString());
      } 
    } catch (Exception exception) {} 
  }

  @Override
  public void onError() {
    ToastUtils.show(this, "网络异常，请重试");
  }

  /**
   * Stores the same four keys as the success branch of handleLoginResult and makes the same
   * hand-off to NavigatorActivity. A missing "data" string throws JSONException, which
   * handleLoginError turns into its failure toast.
   */
  public final void navigateAfterLogin(JSONObject jsonData) throws JSONException {
    JSONObject json = new JSONObject(jsonData.getString("data"));
    MMKV mMKV = this.kvStore;
    Intrinsics.checkNotNull(mMKV);
    mMKV.encode("randKey", json.optString("randKey"));
    App.getInstance().setRandKey(json.optString("randKey"));
    mMKV = this.kvStore;
    Intrinsics.checkNotNull(mMKV);
    mMKV.encode("userId", json.optString("dish_id"));
    mMKV = this.kvStore;
    Intrinsics.checkNotNull(mMKV);
    mMKV.encode("userToken", json.optString("token"));
    mMKV = this.kvStore;
    Intrinsics.checkNotNull(mMKV);
    mMKV.encode("userType", "3");
    Intent intent = new Intent(this, NavigatorActivity.class);
    intent.putExtra("token", json.optString("token"));
    startActivity(intent);
    finish();
  }

  /**
   * Routes each reply by its type: 0 goes to handleSendCodeResult, 1 to handleLoginError, 2 to
   * handleLoginResult and 3 to handleWechatUserInfo. A null model, a null type or any other value
   * is ignored. Every routed result first passes through the inherited checkResponse, and the
   * handler receives the string it returns.
   */
  @Override
  public void onSuccess(HttpModel t) {
    Integer integer = (t != null) ? t.getType() : null;
    if (integer == null || integer.intValue() != 0) {
      if (integer == null || integer.intValue() != 1) {
        if (integer == null || integer.intValue() != 2) {
          if (integer != null && integer.intValue() == 3) {
            String str = checkResponse(t.getResult());
            Intrinsics.checkNotNullExpressionValue(str, "baseDealResult(t.result)");
            handleWechatUserInfo(str);
          } 
        } else {
          String str = checkResponse(t.getResult());
          Intrinsics.checkNotNullExpressionValue(str, "baseDealResult(t.result)");
          handleLoginResult(str);
        } 
      } else {
        String str = checkResponse(t.getResult());
        Intrinsics.checkNotNullExpressionValue(str, "baseDealResult(t.result)");
        handleLoginError(str);
      } 
    } else {
      String str = checkResponse(t.getResult());
      Intrinsics.checkNotNullExpressionValue(str, "baseDealResult(t.result)");
      handleSendCodeResult(str);
    } 
  }

  /**
   * Checks run in order, and the first failure shows a toast and returns: privacy agreed, account
   * non-empty, code present if the code layout is visible, password present if the password layout
   * is visible, and code length. The WeChat fields go along even when empty, so one call covers
   * both plain and WeChat-linked sign-in.
   */
  public final void submitLogin() {
    EditFormBinding editFormBinding1 = this.binding;
    if (editFormBinding1 == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    String phone = editFormBinding1.firstInput.getText().toString();
    editFormBinding1 = this.binding;
    if (editFormBinding1 == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    String code = editFormBinding1.secondInput.getText().toString();
    editFormBinding1 = this.binding;
    if (editFormBinding1 == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    String password = editFormBinding1.thirdInput.getText().toString();
    if (!this.privacyAgreed) {
      ToastUtils.show(this, "请同意隐私协议");
      return;
    } 
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.show(this, "请输入账号");
      return;
    } 
    if (TextUtils.isEmpty(code)) {
      editFormBinding1 = this.binding;
      if (editFormBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      View codeLayout = editFormBinding1.topLayout;
      Intrinsics.checkNotNullExpressionValue(codeLayout, "binding.clCode");
      if (codeLayout.getVisibility() == 0) {
        ToastUtils.show(this, "请输入验证码");
        return;
      } 
    } 
    if (TextUtils.isEmpty(password)) {
      editFormBinding1 = this.binding;
      if (editFormBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      View passwordLayout = editFormBinding1.middleLayout;
      Intrinsics.checkNotNullExpressionValue(passwordLayout, "binding.clPassword");
      if (passwordLayout.getVisibility() == 0) {
        ToastUtils.show(this, "请输入密码");
        return;
      } 
    } 
    // When the code layout is visible, the code must be exactly 5 characters. "1234" fails here,
    // while "12345" passes. With the layout hidden, any length, including empty, passes through.
    if (code.length() != 5) {
      editFormBinding1 = this.binding;
      if (editFormBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      View codeLayout = editFormBinding1.topLayout;
      Intrinsics.checkNotNullExpressionValue(codeLayout, "binding.clCode");
      if (codeLayout.getVisibility() == 0) {
        ToastUtils.show(this, "验证码长度错误");
        return;
      } 
    } 
    LoginPresenter loginPresenter = this.loginPresenter;
    if (loginPresenter != null) {
      String str = this.devId;
      Intrinsics.checkNotNull(str);
      loginPresenter.register(phone, str, code, this.openId, this.avatarUrl, this.nickname, this.unionId, password, this.androidId);
    } 
  }

  /**
   * Sends a WeChat auth request for profile scope through the shared AppConstants.wxApi. No reply
   * is handled here. A "code" extra that later arrives through onNewIntent is picked up by
   * readWechatCodeFromIntent.
   */
  public final void requestWechatLogin() {
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_sdk_demo";
    AppConstants.wxApi.sendReq(req);
  }

  /**
   * Any non-null extra, even an empty one, overwrites openId. Only a non-empty value starts
   * loginWithCode, and the answer is expected as a type-3 reply.
   */
  public final void readWechatCodeFromIntent() {
    String extra = getIntent().getStringExtra("code");
    if (extra != null) {
      this.openId = extra;
      if (!TextUtils.isEmpty(extra)) {
        LoginPresenter loginPresenter = this.loginPresenter;
        if (loginPresenter != null)
          loginPresenter.loginWithCode(this.openId);
      } 
    } 
  }

  /**
   * For example, times "59" produces the label "倒计时59S".
   */
  @Override
  public void onTick(String times) {
    EditFormBinding editFormBinding1 = this.binding;
    if (editFormBinding1 == null)
      Intrinsics.throwUninitializedPropertyAccessException("binding"); 
    editFormBinding1.labelFour.setText("倒计时" + times + "S");
  }

  /**
   * The isShowing check means repeated calls while a request is running leave the single dialog as
   * it is.
   */
  @Override
  public void showLoading() {
    Dialog dialog1 = this.loadingDialog;
    if (dialog1 != null) {
      Intrinsics.checkNotNull(dialog1);
      if (!dialog1.isShowing()) {
        dialog1 = this.loadingDialog;
        Intrinsics.checkNotNull(dialog1);
        dialog1.show();
      } 
    } 
  }

  /**
   * Dismisses only a dialog that is showing, so calling this without a matching showLoading does
   * nothing.
   */
  @Override
  public void hideLoading() {
    Dialog dialog1 = this.loadingDialog;
    if (dialog1 != null) {
      Intrinsics.checkNotNull(dialog1);
      if (dialog1.isShowing()) {
        dialog1 = this.loadingDialog;
        Intrinsics.checkNotNull(dialog1);
        dialog1.dismiss();
      } 
    } 
  }

  /**
   * Undoes what handleSendCodeResult did to labelFour: the button is enabled again and its default
   * text comes back.
   */
  @Override
  public void onFinish() {
    EditFormBinding editFormBinding2 = this.binding;
    if (editFormBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding2 = null;
    }
    editFormBinding2.labelFour.setEnabled(true);
    EditFormBinding editFormBinding1 = this.binding;
    if (editFormBinding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      editFormBinding1 = null;
    } 
    editFormBinding1.labelFour.setText("获取验证码");
  }

  /**
   * The submit button uses its own 1-second window and always returns after its check. Other views
   * share lastClickTime, which needs a 3-second window after a WeChat tap. Example: tapping WeChat
   * at t=0, then the clear icon at t=1500, passes, since the clear icon only needs 1000 ms. The
   * timestamp updates before any per-view check, so a WeChat tap refused for missing agreement
   * still starts the window.
   */
  @Override
  public void onClick(View v) {
    long now = System.currentTimeMillis();
    if (v != null && v.getId() == R.id.login_submit_button) {
      if (now - this.lastSubmitTime >= 1000L) {
        this.lastSubmitTime = now;
        submitLogin();
      } 
      return;
    } 
    // the WeChat login button is throttled longer than the other views
    long clickInterval = (v != null && v.getId() == R.id.wechat_login_layout) ? 3000L : 1000L;
    if (now - this.lastClickTime < clickInterval)
      return; 
    this.lastClickTime = now;
    Integer integer1 = (v != null) ? Integer.valueOf(v.getId()) : null;
    // The agreement icon and its text both toggle the flag, swap the checkbox image and
    // re-evaluate the submit background.
    if (integer1 != null && (integer1.intValue() == R.id.privacy_agree_icon || integer1.intValue() == R.id.privacy_agree_text)) {
      if (this.privacyAgreed) {
        this.privacyAgreed = false;
        EditFormBinding editFormBinding5 = this.binding;
        if (editFormBinding5 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        editFormBinding5.thirdIcon.setImageResource(R.mipmap.ic_agree_unchecked);
      } else {
        this.privacyAgreed = true;
        EditFormBinding editFormBinding5 = this.binding;
        if (editFormBinding5 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        editFormBinding5.thirdIcon.setImageResource(R.mipmap.ic_agree_checked);
      } 
      updateLoginButton();
    } else if (integer1 != null && integer1.intValue() == R.id.clear_phone_icon) {
      EditFormBinding editFormBinding5 = this.binding;
      if (editFormBinding5 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      // Setting "" fires the account watcher, which hides the clear icon and refreshes the submit
      // background.
      editFormBinding5.firstInput.setText("");
    } else if (integer1 != null && integer1.intValue() == R.id.privacy_policy_text) {
      startActivity(ConcealActivity.newIntent(this, "https://app.shop.example/service/customer_privacy_policy"));
    } else if (integer1 != null && integer1.intValue() == R.id.wechat_login_layout) {
      if (!this.privacyAgreed) {
        ToastUtils.show(this, "请同意隐私协议");
        return;
      } 
      requestWechatLogin();
    } else if (integer1 != null && integer1.intValue() == R.id.value_label) {
      EditFormBinding editFormBinding5 = this.binding;
      if (editFormBinding5 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding"); 
      if (!TextUtils.isEmpty(editFormBinding5.firstInput.getText())) {
        LoginPresenter loginPresenter = this.loginPresenter;
        if (loginPresenter != null) {
          EditFormBinding editFormBinding6 = this.binding;
          if (editFormBinding6 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding"); 
          String str = editFormBinding6.firstInput.getText().toString();
          loginPresenter.requestPasswordReset(str);
        } 
      } 
    } else if (integer1 != null && integer1.intValue() == R.id.iv_sort_app) {
      // Swaps the eye icon and switches between masked and plain text. The cursor is then placed
      // at the end of the password.
      if (this.passwordVisible) {
        this.passwordVisible = false;
        EditFormBinding editFormBinding5 = this.binding;
        if (editFormBinding5 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding"); 
        editFormBinding5.secondIcon.setImageResource(R.mipmap.ic_password_visible);
        editFormBinding5 = this.binding;
        if (editFormBinding5 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding"); 
        editFormBinding5.thirdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      } else {
        this.passwordVisible = true;
        EditFormBinding editFormBinding5 = this.binding;
        if (editFormBinding5 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding"); 
        editFormBinding5.secondIcon.setImageResource(R.mipmap.ic_password_hidden);
        editFormBinding5 = this.binding;
        if (editFormBinding5 == null)
          Intrinsics.throwUninitializedPropertyAccessException("binding"); 
        editFormBinding5.thirdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } 
      EditFormBinding editFormBinding1 = this.binding;
      if (editFormBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      EditText editText = editFormBinding1.thirdInput;
      EditFormBinding editFormBinding2 = this.binding;
      if (editFormBinding2 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      editText.setSelection(editFormBinding2.thirdInput.getText().length());
    } else if (integer1 != null && integer1.intValue() == R.id.points_text) {
      EditFormBinding editFormBinding5 = this.binding;
      if (editFormBinding5 == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      View view = editFormBinding5.labelNine;
      Intrinsics.checkNotNullExpressionValue(view, "binding.tvResetPassword");
      if (view.getVisibility() == 0)
        startActivity(ResetPasswordActivity.Companion.newIntent(this)); 
    } 
  }

  /**
   * setIntent must come first so that readWechatCodeFromIntent reads the "code" extra from the new
   * intent rather than the one that started the activity.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    readWechatCodeFromIntent();
  }

  /**
   * Static bridge that the anonymous text watchers call to reach updateLoginButton.
   */
  public static final void refreshSubmitState(NavLoginActivity activity) {
    activity.updateLoginButton();
  }

  /**
   * Returns the field unchecked, so it can be null. Each caller does its own null check.
   */
  public static final EditFormBinding getBinding(NavLoginActivity activity) {
    return activity.binding;
  }
}
