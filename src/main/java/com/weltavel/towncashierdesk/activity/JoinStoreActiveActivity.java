/*
 * Shows one store activity's details and lets the store register for it.
 * KtMvpBaseActivity.onCreate drives the setup: createContentView inflates the binding, initViews
 * reads the id from the launching intent and wires the rule list and buttons, and
 * requestActiveInfo asks ActivityPresenter to load the details. Results come back through
 * onSuccess, where the model type picks the parser: type 0 fills the area, dates, HTML content and
 * rules, and type 1 applies a registration reply. Both parsers end in updateStatusView, which
 * turns the registration status into the visible labels and the state of the submit button.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import app.di.GsonParser;

import http.HttpRequestCallback;

import app.presenter.ActivityPresenter;

import toast.ToastUtils;

import app.ui.binding.WebDetailBinding;

import click.ViewClickHelper;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.CouponMessageAdapter;
import com.weltavel.towncashierdesk.model.CouponMessageModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JoinStoreActiveActivity extends KtMvpBaseActivity implements HttpRequestCallback<HttpModel> {
    /**
     * Holds createIntent, which builds an intent carrying the "activeId" extra that initViews
     * reads.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Created in initViews over the rules list and bound to itemList there.
     */
    public CouponMessageAdapter adapter;
    /**
     * Set by createContentView, which the base onCreate calls before any other hook. Every later
     * access throws UninitializedPropertyAccessException if it is still null.
     */
    public WebDetailBinding binding;
    /**
     * Read from the "activeId" extra in initViews. Both requestActiveInfo and the submit click
     * pass it through checkNotNull, so a screen started without the extra throws there.
     */
    public String activeId;
    /**
     * Created in requestActiveInfo. It receives this activity twice: as the host, and as the
     * HttpRequestCallback whose methods below handle its responses.
     */
    public ActivityPresenter presenter;
    /**
     * The list handed to the adapter. parseActiveInfo refills this same object on each successful
     * load.
     */
    public List<CouponMessageModel.DataBean.RuleBean> rules = new ArrayList<>();
    /**
     * Created in initViews and null before that, so showLoading and hideLoading check it first.
     */
    public LoadingDialog loadingDialog;

    /**
     * The static target of the back icon's listener; finishing closes this screen.
     */
    public static final void onBackClick(JoinStoreActiveActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.finish();
    }

    @Override
    public View createContentView() {
        // The binding stored here is what every later method reads, and the returned root becomes
        // the content view.
        WebDetailBinding inflated = WebDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        binding = inflated;
        WebDetailBinding webDetailBinding = binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached. The same guard comes before each binding access in this class.
        if (webDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webDetailBinding = null;
        }
        LinearLayout root = webDetailBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
    @Override
    public void preInit() {
    }
    @Override
    public void requestActiveInfo(boolean forceRefresh) {
        // Each call makes a new presenter and replaces any earlier one. The submit listener reads
        // the field at click time, so it always uses the latest presenter.
        presenter = new ActivityPresenter(this, this);
        String str = activeId;
        // The base onCreate runs initViews before this method, so activeId has already been read
        // from the intent by this point.
        Intrinsics.checkNotNull(str);
        presenter.loadActiveInfo(str);
    }
    @Override
    public void initViews() {
        activeId = getIntent().getStringExtra("activeId");
        // The dialog is built here, before requestActiveInfo starts the first load that may call
        // showLoading.
        loadingDialog = new LoadingDialog(this);
        WebDetailBinding webDetailBinding = binding;
        WebDetailBinding webDetailBinding2 = null;
        if (webDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webDetailBinding = null;
        }
        webDetailBinding.itemList.setLayoutManager(new LinearLayoutManager(this));
        WebDetailBinding webDetailBinding3 = binding;
        if (webDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webDetailBinding3 = null;
        }
        // The rule list does not take part in nested scrolling with its parent.
        webDetailBinding3.itemList.setNestedScrollingEnabled(false);
        // Each row uses the item_active_rule layout. The adapter is given the rules field itself,
        // which parseActiveInfo later clears and refills.
        adapter = new CouponMessageAdapter(R.layout.item_active_rule, rules);
        WebDetailBinding webDetailBinding4 = binding;
        if (webDetailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webDetailBinding4 = null;
        }
        webDetailBinding4.itemList.setAdapter(adapter);
        // setOnSingleClickListener takes a Kotlin function, which is why the listener below is a
        // Function1.
        final ViewClickHelper viewClickHelper = ViewClickHelper.INSTANCE;
        WebDetailBinding webDetailBinding5 = binding;
        if (webDetailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webDetailBinding5 = null;
        }
        TextView textView = webDetailBinding5.tvSubmit;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSubmit");
        // Submits the registration for the current activity
        final class SubmitClickListener extends Lambda implements Function1 {
            SubmitClickListener() {
                super(1);
            }

            /**
             * A null presenter means no load has been started yet, so the click is ignored.
             * Otherwise joinActive is called with activeId, which must be non-null.
             */
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ActivityPresenter currentPresenter = presenter;
                if (currentPresenter != null) {
                    String id = activeId;
                    Intrinsics.checkNotNull(id);
                    currentPresenter.joinActive(id);
                }
            }

            /**
             * The helper calls invoke with the clicked view. It casts the view, forwards it to
             * onClick and returns Unit, as a Kotlin function type requires.
             */
            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        viewClickHelper.setOnSingleClickListener(textView, new SubmitClickListener());
        WebDetailBinding webDetailBinding6 = binding;
        if (webDetailBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            webDetailBinding2 = webDetailBinding6;
        }
        JoinStoreActiveActivity activity = this;
        // The lambda captures this screen and delegates to the static onBackClick.
        webDetailBinding2.iconView.setOnClickListener(view -> onBackClick(activity, view));
    }
    /**
     * Maps a registration status to the bottom controls. Status 0 hides labelTwo and shows submit.
     * Status 1 shows labelTwo and hides submit, and status 2 does the same and also sets labelTwo
     * to "报名成功". Status 3 writes "状态：已驳回，" plus the reason into labelThree, shows footerPanel,
     * hides labelTwo and shows submit with the text "重新报名". Any other value changes nothing. For
     * example, status 3 with reason "R" shows "状态：已驳回，R".
     */
    public final void updateStatusView(int status, String reason) {
        // Shared by the branches that end in an else-assignment; the guard throws before this
        // variable could be dereferenced while still null.
        WebDetailBinding webDetailBinding = null;
        if (status != 0) {
            if (status == 1) {
                WebDetailBinding webDetailBinding2 = binding;
                if (webDetailBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    webDetailBinding2 = null;
                }
                webDetailBinding2.labelTwo.setVisibility(View.VISIBLE);
                WebDetailBinding webDetailBinding3 = binding;
                if (webDetailBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    webDetailBinding = webDetailBinding3;
                }
                webDetailBinding.tvSubmit.setVisibility(View.GONE);
            } else if (status == 2) {
                WebDetailBinding webDetailBinding4 = binding;
                if (webDetailBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    webDetailBinding4 = null;
                }
                webDetailBinding4.labelTwo.setVisibility(View.VISIBLE);
                WebDetailBinding webDetailBinding5 = binding;
                if (webDetailBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    webDetailBinding5 = null;
                }
                webDetailBinding5.tvSubmit.setVisibility(View.GONE);
                WebDetailBinding webDetailBinding6 = binding;
                if (webDetailBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    webDetailBinding = webDetailBinding6;
                }
                // Status 1 leaves labelTwo's existing text in place; only status 2 sets it.
                webDetailBinding.labelTwo.setText("报名成功");
            } else if (status == 3) {
                WebDetailBinding webDetailBinding7 = binding;
                if (webDetailBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    webDetailBinding7 = null;
                }
                // The reason is appended as given. parseRegisterResult passes an empty one, and a
                // null reason prints as "null".
                webDetailBinding7.labelThree.setText("状态：已驳回，" + reason);
                WebDetailBinding webDetailBinding8 = binding;
                if (webDetailBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    webDetailBinding8 = null;
                }
                webDetailBinding8.footerPanel.setVisibility(View.VISIBLE);
                WebDetailBinding webDetailBinding9 = binding;
                if (webDetailBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    webDetailBinding9 = null;
                }
                webDetailBinding9.labelTwo.setVisibility(View.GONE);
                WebDetailBinding webDetailBinding10 = binding;
                if (webDetailBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    webDetailBinding10 = null;
                }
                webDetailBinding10.tvSubmit.setVisibility(View.VISIBLE);
                WebDetailBinding webDetailBinding11 = binding;
                if (webDetailBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    webDetailBinding = webDetailBinding11;
                }
                webDetailBinding.tvSubmit.setText("重新报名");
            }
        } else {
            WebDetailBinding webDetailBinding12 = binding;
            if (webDetailBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                webDetailBinding12 = null;
            }
            // Status 0 does not touch footerPanel or the submit text, so a button relabelled
            // earlier keeps its text.
            webDetailBinding12.labelTwo.setVisibility(View.GONE);
            WebDetailBinding webDetailBinding13 = binding;
            if (webDetailBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                webDetailBinding = webDetailBinding13;
            }
            webDetailBinding.tvSubmit.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Parses the active-info response with Gson. Code 1 with non-null data fills the screen, and
     * code 1 with null data does nothing. A null model or any other code takes the else branch.
     * Any exception inside, including the checkNotNull failures below, is caught and dropped,
     * which leaves whatever was already drawn.
     */
    public final void parseActiveInfo(String string) {
        try {
            GsonParser gsonParser = GsonParser.instance;

            CouponMessageModel couponMessageModel = gsonParser.fromJson(string, CouponMessageModel.class);
            Integer code;
            // The code must be present and equal to 1; a missing code counts as failure.
            boolean isSucc = couponMessageModel != null && (code = couponMessageModel.getCode()) != null && code.intValue() == 1;
            if (isSucc) {
                CouponMessageModel.DataBean dataBean = couponMessageModel.getData();
                if (dataBean != null) {
                    WebDetailBinding webDetailBinding = binding;
                    WebDetailBinding webDetailBinding2 = null;
                    if (webDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        webDetailBinding = null;
                    }
                    // The title is rebuilt on each load between reset and display: a 16dp label
                    // span, then the area at 14dp, each in its own colour and sized through
                    // KeyboardUtils.dpToPx.
                    webDetailBinding.titleText.reset();
                    WebDetailBinding webDetailBinding3 = binding;
                    if (webDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        webDetailBinding3 = null;
                    }
                    webDetailBinding3.titleText.addSpan(new BabushkaText.Span.Builder("参与区域：").textSize(KeyboardUtils.dpToPx(this, (float) 16)).style(1).textColor(getResources().getColor(R.color.common_text_black)).build());
                    WebDetailBinding webDetailBinding4 = binding;
                    if (webDetailBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        webDetailBinding4 = null;
                    }
                    webDetailBinding4.titleText.addSpan(new BabushkaText.Span.Builder(dataBean.getArea()).textSize(KeyboardUtils.dpToPx(this, (float) 14)).textColor(getResources().getColor(R.color.common_lable_black)).build());
                    WebDetailBinding webDetailBinding5 = binding;
                    if (webDetailBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        webDetailBinding5 = null;
                    }
                    webDetailBinding5.titleText.display();
                    WebDetailBinding webDetailBinding6 = binding;
                    if (webDetailBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        webDetailBinding6 = null;
                    }
                    // Begin and end are joined by a tilde, so "A" and "B" give "A~B"; a null value
                    // prints as "null".
                    webDetailBinding6.labelOne.setText(dataBean.getActivity_begin_time() + "~" + dataBean.getActivity_end_time());
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the content
                    // panel.
                    if (!TextUtils.isEmpty(dataBean.getContent())) {
                        WebDetailBinding webDetailBinding7 = binding;
                        if (webDetailBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            webDetailBinding7 = null;
                        }
                        // The HTML is loaded as UTF-8 text/html, with no base URL and no history
                        // URL.
                        webDetailBinding7.webView.loadDataWithBaseURL(null, dataBean.getContent(), "text/html", "UTF-8", null);
                        WebDetailBinding webDetailBinding8 = binding;
                        if (webDetailBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            webDetailBinding8 = null;
                        }
                        webDetailBinding8.contentPanel.setVisibility(View.VISIBLE);
                    } else {
                        WebDetailBinding webDetailBinding9 = binding;
                        if (webDetailBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            webDetailBinding9 = null;
                        }
                        webDetailBinding9.contentPanel.setVisibility(View.GONE);
                    }
                    // Clears first, so each successful load replaces the rules already in the
                    // list.
                    rules.clear();
                    rules.addAll(dataBean.getRule());
                    // notifyDataSetChanged redraws every row, because the whole list has just been
                    // replaced.
                    RecyclerView.Adapter ruleAdapter = adapter;
                    if (ruleAdapter != null) {
                        ruleAdapter.notifyDataSetChanged();
                    }
                    WebDetailBinding webDetailBinding10 = binding;
                    if (webDetailBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        webDetailBinding2 = webDetailBinding10;
                    }
                    // The footer is hidden before updateStatusView, which shows it again only for
                    // status 3. This way a rejection panel from an earlier load does not linger.
                    webDetailBinding2.footerPanel.setVisibility(View.GONE);
                    Number number = dataBean.getStatus();
                    // A null status throws here. The catch then ends the update after the rest of
                    // the screen has already been filled.
                    Intrinsics.checkNotNullExpressionValue(number, "it.status");
                    updateStatusView(number.intValue(), dataBean.getReason());
                }
            } else {
                // A null model throws here and the catch swallows it, so no toast appears.
                Intrinsics.checkNotNull(couponMessageModel);
                ToastUtils.show(this, couponMessageModel.getInfo());
            }
        } catch (Exception e) {
        }
    }
    /**
     * Reads the registration reply as plain JSON. With code 1, the new status from data.status is
     * applied with an empty reason, and then the "报名成功" dialog appears; for example,
     * {"code":1,"data":{"status":2}} hides submit and shows the success label. Any other code,
     * including a missing one that reads as 0, relabels submit "重新报名" and shows the info text,
     * which is empty if absent. Malformed JSON, or code 1 with no data object, throws and is
     * swallowed with no change to the UI.
     */
    public final void parseRegisterResult(String string) {
        try {
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.optInt("code") == 1) {
                // optInt returns 0 when status is missing, which updateStatusView treats like
                // status 0.
                int optInt = jSONObject.optJSONObject("data").optInt("status");
                updateStatusView(optInt, "");
                showMessageDialog("报名成功", 1);
                return;
            }
            WebDetailBinding webDetailBinding = binding;
            if (webDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                webDetailBinding = null;
            }
            webDetailBinding.tvSubmit.setText("重新报名");
            String optString2 = jSONObject.optString("info");
            Intrinsics.checkNotNullExpressionValue(optString2, "jsonResult.optString(\"info\")");
            showMessageDialog(optString2, 0);
        } catch (Exception e) {
        }
    }
    /**
     * Shows str in a dialog with a "知道了" button that an outside touch cannot dismiss.
     * EmptyCallback gives the confirm and cancel handlers nothing to do. The int parameter is not
     * read.
     */
    public final void showMessageDialog(String str, int i) {
        new ConfirmMessageDialogFragment(str).setConfirmText("知道了").setCanceledOnTouchOutside(false).setCallback(new EmptyCallback()).show(getSupportFragmentManager(), "confirmMessageDialog");
    }
    /**
     * Dispatches on the model's type: 0 goes to parseActiveInfo and 1 to parseRegisterResult. A
     * null model, a null type or any other type is ignored. A null result string throws at
     * checkNotNull and escapes this method.
     */
    @Override
    public void onSuccess(HttpModel model) {
        Integer num = null;
        if (model != null) {
            num = model.getType();
        }
        if (num != null && num.intValue() == 0) {
            String result = model.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "t.result");
            parseActiveInfo(result);
        } else if (num != null && num.intValue() == 1) {
            String result2 = model.getResult();
            Intrinsics.checkNotNullExpressionValue(result2, "t.result");
            parseRegisterResult(result2);
        }
    }
    /**
     * Shows the dialog only if it exists and is not already showing, so repeated calls leave a
     * single dialog.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            Dialog dialog = loadingDialog;
            Intrinsics.checkNotNull(dialog);
            if (!dialog.isShowing()) {
                LoadingDialog loadingDialog = this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        }
    }
    /**
     * Skipped while the activity is finishing. It dismisses only a dialog that is showing, so a
     * call with no earlier showLoading does nothing.
     */
    @Override
    public void hideLoading() {
        if (!isFinishing() && loadingDialog != null) {
            Dialog dialog = loadingDialog;
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                LoadingDialog loadingDialog = this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }
    @Override
    public void onError() {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this overload only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both arguments must be non-null. The id is stored under "activeId", the same key
         * initViews reads.
         */
        public final Intent createIntent(Context context, String activeId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(activeId, "activeId");
            Intent intent = new Intent(context, JoinStoreActiveActivity.class);
            intent.putExtra("activeId", activeId);
            return intent;
        }
    }
}
