/*
 * Edits one delivery man's name, phone and on/off status, or adds a new one, on a single form
 * screen. newIntent puts the record's id, name, phone and status into the Intent; preInit chooses
 * edit mode when the id extra is non-empty and fills the fields and inputs from the extras. The
 * text watchers and the status switch keep the deliveryName, deliveryPhone and deliveryStatus
 * fields current, and submit sends them to DeliveryManPresenter. The presenter reports back
 * through onSuccess, where the response type picks save or delete handling. A success dialog then
 * sets REQUEST_RESULT and closes the screen.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;
import app.ui.binding.EditDeliveryManBinding;
import app.presenter.DeliveryManPresenter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;

import callback.DialogCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import toast.ToastUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import click.ViewClickHelper;

public final class EditDeliveryManActivity extends KtMvpBaseActivity implements HttpRequestCallback<HttpModel> {

    /**
     * Holds newIntent, so callers can build the launch Intent without an activity instance.
     */
    public static final Companion companion = new Companion(null);

    /**
     * The Intent extra keys below match the literal keys newIntent writes, so preInit reads back
     * exactly what newIntent stored.
     */
    public static final String INTENT_DELIVERY_ID = "deliveryId";

    public static final String INTENT_DELIVERY_NAME = "deliveryName";

    public static final String INTENT_DELIVERY_PHONE = "deliveryPhone";

    public static final String INTENT_DELIVERY_STATUS = "deliveryStatus";

    /**
     * Result code passed to setResult only when the user confirms a save or delete success dialog,
     * so the caller can tell a changed record from a plain back press.
     */
    public static final int REQUEST_RESULT = 1001;

    /**
     * Set by createContentView; every later method reads it, and each read throws an
     * uninitialized-property error if it is still null.
     */
    public EditDeliveryManBinding binding;

    public DeliveryManPresenter deliveryManPresenter;

    public LoadingDialog loadingDialog;

    /**
     * "0" means off; any other value shows the switch as on. The default "1" is what submit sends
     * for a new record unless the switch is toggled.
     */
    public String deliveryStatus = "1";

    /**
     * Stays empty in add mode, and handleSaveResult uses that emptiness to choose the "added"
     * success text instead of the "edited" one.
     */
    public String deliveryId = "";

    public String deliveryName = "";

    public String deliveryPhone = "";

    public static final class Companion{
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every argument must be non-null or the Kotlin check throws before the Intent is built;
         * empty strings are allowed, and an empty deliveryId opens the screen in add mode.
         */
        public final Intent newIntent(Context context, String deliveryId, String deliveryName, String deliveryPhone, String deliveryStatus){
            Intrinsics.checkNotNullParameter(context,"context");
            Intrinsics.checkNotNullParameter(deliveryId,"deliveryId");
            Intrinsics.checkNotNullParameter(deliveryName,"deliveryName");
            Intrinsics.checkNotNullParameter(deliveryPhone,"deliveryPhone");
            Intrinsics.checkNotNullParameter(deliveryStatus,"deliveryStatus");
            Intent intent = new Intent(context, EditDeliveryManActivity.class);
            intent.putExtra("deliveryId",deliveryId);
            intent.putExtra("deliveryName",deliveryName);
            intent.putExtra("deliveryPhone",deliveryPhone);
            intent.putExtra("deliveryStatus",deliveryStatus);
            return intent;
        }
    }

    @Override
    public View createContentView() {
        // The binding must be stored here before preInit and initViews run, because both read the
        // binding field.
        EditDeliveryManBinding viewBinding = EditDeliveryManBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding,"inflate(layoutInflater)");
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        ConstraintLayout root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root,"binding.root");
        return root;
    }

    @Override
    public void preInit() {
        this.loadingDialog = new LoadingDialog(this);
        EditDeliveryManBinding targetBinding = null;
        // A non-empty id extra selects edit mode, and a missing or empty id selects add mode.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_DELIVERY_ID))){
            EditDeliveryManBinding titleBinding = this.binding;
            if (titleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                titleBinding = null;
            }
            titleBinding.labelThree.setText("编辑配送员");
            String nameExtra = getIntent().getStringExtra(INTENT_DELIVERY_NAME);
            // In edit mode the name, phone, status and id extras are each required; if newIntent
            // was not used and one is missing, checkNotNull throws and the screen fails to start.
            Intrinsics.checkNotNull(nameExtra);
            this.deliveryName = nameExtra;
            String phoneExtra = getIntent().getStringExtra(INTENT_DELIVERY_PHONE);
            Intrinsics.checkNotNull(phoneExtra);
            this.deliveryPhone = phoneExtra;
            EditDeliveryManBinding nameBinding = this.binding;
            if (nameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                nameBinding = null;
            }
            // Prefills the inputs so that submitting without typing sends the stored values
            // unchanged.
            nameBinding.firstInput.setText(this.deliveryName);
            EditDeliveryManBinding phoneBinding = this.binding;
            if (phoneBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                phoneBinding = null;
            }
            phoneBinding.secondInput.setText(this.deliveryPhone);
            String statusExtra = getIntent().getStringExtra(INTENT_DELIVERY_STATUS);
            Intrinsics.checkNotNull(statusExtra);
            this.deliveryStatus = statusExtra;
            String idExtra = getIntent().getStringExtra(INTENT_DELIVERY_ID);
            Intrinsics.checkNotNull(idExtra);
            this.deliveryId = idExtra;
            EditDeliveryManBinding deleteBinding = this.binding;
            if (deleteBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                deleteBinding = null;
            }
            // The delete label is made visible only in edit mode, because add mode has no stored
            // record to delete.
            deleteBinding.labelOne.setVisibility(View.VISIBLE);
            // The switch image mirrors the incoming status: "0" shows off, and any other value,
            // "1" included, shows on, which matches how onStatusClicked reads the field.
            if(Intrinsics.areEqual(this.deliveryStatus,"0")){
                EditDeliveryManBinding statusOffBinding = this.binding;
                if (statusOffBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    targetBinding = statusOffBinding;
                }
                targetBinding.imageTwo.setImageResource(R.mipmap.icon_switch_off);
                return;
            }
            EditDeliveryManBinding statusOnBinding = this.binding;
            if (statusOnBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                targetBinding = statusOnBinding;
            }
            targetBinding.imageTwo.setImageResource(R.mipmap.icon_switch_on);
            return;
        }
        EditDeliveryManBinding addTitleBinding = this.binding;
        if (addTitleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            targetBinding = addTitleBinding;
        }
        // In add mode only the title changes, and the fields keep their defaults: empty id, name
        // and phone, and status "1".
        targetBinding.labelThree.setText("新增配送员");
    }

    @Override
    public void requestActiveInfo(boolean refresh) {
        // Submit and delete both check this presenter for null, so clicks made before it exists do
        // nothing; this activity is passed as the callback that receives onSuccess.
        this.deliveryManPresenter = new DeliveryManPresenter(this,this);
    }

    @Override
    public void initViews() {
        EditDeliveryManBinding nameBinding = this.binding;
        EditDeliveryManBinding switchBinding = null;
        if (nameBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            nameBinding = null;
        }
        TextView nameInput = nameBinding.firstInput;
        Intrinsics.checkNotNullExpressionValue(nameInput,"binding.etDeliveryName");
        // Copies each edit into deliveryName, because submit validates and sends the field and
        // never reads the input directly.
        nameInput.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                EditDeliveryManActivity.setDeliveryName(EditDeliveryManActivity.this, String.valueOf(editable));
            }
        });
        EditDeliveryManBinding phoneBinding = this.binding;
        if (phoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            phoneBinding = null;
        }
        TextView phoneInput = phoneBinding.secondInput;
        Intrinsics.checkNotNullExpressionValue(phoneInput,"binding.etDeliveryPhone");
        // Keeps deliveryPhone in step with the phone input in the same way, so the length check
        // sees the current text.
        phoneInput.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                EditDeliveryManActivity.setDeliveryPhone(EditDeliveryManActivity.this, String.valueOf(editable));
            }
        });
        EditDeliveryManBinding backBinding = this.binding;
        if (backBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            backBinding = null;
        }
        // Back only finishes the activity and sets no result, so the caller sees no change.
        backBinding.imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditDeliveryManActivity.onBackClicked(EditDeliveryManActivity.this,view);
            }
        });
        ViewClickHelper viewClickHelper = ViewClickHelper.instance;
        EditDeliveryManBinding submitBinding = this.binding;
        if (submitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            submitBinding = null;
        }
        TextView submitView = submitBinding.labelTwo;
        Intrinsics.checkNotNullExpressionValue(submitView,"binding.tvSubmit");

        // Validates in a fixed order and stops at the first failure with a toast: empty name, then
        // empty phone, then a phone length other than 11. For example "1381234567" has 10
        // characters and gets the format-error toast. Values are not trimmed, so a name of only
        // spaces passes.
        final class SubmitClickListener extends Lambda implements Function1 {
            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                if(TextUtils.isEmpty(EditDeliveryManActivity.getDeliveryName(EditDeliveryManActivity.this)))
                {
                    ToastUtils.show(EditDeliveryManActivity.this,"配送员名称不能为空");
                }else{
                    if(TextUtils.isEmpty(EditDeliveryManActivity.getDeliveryPhone(EditDeliveryManActivity.this)))
                    {
                        ToastUtils.show(EditDeliveryManActivity.this,"配送员手机号不能为空");
                    }else{
                        if(EditDeliveryManActivity.getDeliveryPhone(EditDeliveryManActivity.this).length() != 11)
                        {
                            ToastUtils.show(EditDeliveryManActivity.this,"配送员手机号格式错误");
                        }else{
                            DeliveryManPresenter deliveryManPresenter = EditDeliveryManActivity.getPresenter(EditDeliveryManActivity.this);
                            if(deliveryManPresenter != null)
                            {
                                // The same update call serves add and edit. In add mode the id
                                // argument is the empty string, and the status is whatever the
                                // switch last set.
                                deliveryManPresenter.updateDeliveryMan(EditDeliveryManActivity.getDeliveryId(EditDeliveryManActivity.this),EditDeliveryManActivity.getDeliveryName(EditDeliveryManActivity.this)
                                        ,EditDeliveryManActivity.getDeliveryPhone(EditDeliveryManActivity.this),EditDeliveryManActivity.getDeliveryStatus(EditDeliveryManActivity.this));
                            }
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }

            public SubmitClickListener() {
                super(1);
            }
        }
        viewClickHelper.setClickListener(submitView,new SubmitClickListener());
        EditDeliveryManBinding deleteBinding = this.binding;
        if (deleteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            deleteBinding = null;
        }
        TextView deleteView = deleteBinding.labelOne;
        Intrinsics.checkNotNullExpressionValue(deleteView,"binding.tvDelete");

        final class DeleteClickListener extends Lambda implements Function1 {
            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The prompt uses the name from the launch Intent, not the edited field, so it
                // names the record as it was stored even if the user has typed over it.
                EditDeliveryManActivity.this.showDeleteDialog("确定要删除"+EditDeliveryManActivity.this.getIntent().getStringExtra(INTENT_DELIVERY_NAME)
                        +"吗？");
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }

            public DeleteClickListener() {
                super(1);
            }
        }
        viewClickHelper.setClickListener(deleteView,new DeleteClickListener());
        EditDeliveryManBinding statusBinding = this.binding;
        if (statusBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            switchBinding = statusBinding;
        }
        // Tapping the switch image goes through onStatusClicked, which updates the image and
        // deliveryStatus together.
        switchBinding.imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditDeliveryManActivity.onStatusClicked(EditDeliveryManActivity.this,view);
            }
        });
    }

    public static final void onBackClicked(EditDeliveryManActivity editDeliveryManActivity, View view) {
        Intrinsics.checkNotNullParameter(editDeliveryManActivity, "editDeliveryManActivity");
        // The view argument is unused; the call only closes the screen.
        editDeliveryManActivity.finish();
    }

    // Toggles the delivery man's status between "0" (off) and "1" (on).
    public static final void onStatusClicked(EditDeliveryManActivity editDeliveryManActivity, View view) {
        Intrinsics.checkNotNullParameter(editDeliveryManActivity, "editDeliveryManActivity");
        EditDeliveryManBinding targetBinding = null;
        // Only "0" turns into "1"; any other value, including an unexpected one from the Intent,
        // becomes "0". The value is sent only on the next submit, so a toggle without a submit is
        // discarded.
        if(Intrinsics.areEqual(editDeliveryManActivity.deliveryStatus,"0")){
            EditDeliveryManBinding onBinding = editDeliveryManActivity.binding;
            if (onBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                targetBinding = onBinding;
            }
            targetBinding.imageTwo.setImageResource(R.mipmap.icon_switch_on);
            editDeliveryManActivity.deliveryStatus = "1";
            return;
        }
        EditDeliveryManBinding offBinding = editDeliveryManActivity.binding;
        if (offBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            targetBinding = offBinding;
        }
        targetBinding.imageTwo.setImageResource(R.mipmap.icon_switch_off);
        editDeliveryManActivity.deliveryStatus = "0";
    }

    public final void showSuccessDialog(String message) {
        // Outside touches are disabled so the user must press confirm, which is the only path that
        // sets REQUEST_RESULT before finishing; cancel leaves the screen open.
        new ConfirmMessageDialogFragment(message).setCanceledOnTouchOutside(false).setCallback(new DialogCallback(){
            @Override
            public void onCancel(Object data) {
            }

            @Override
            public void onConfirm(Object data) {
                EditDeliveryManActivity.this.setResult(REQUEST_RESULT);
                EditDeliveryManActivity.this.finish();
            }
        }).show(getSupportFragmentManager(),"confirmMessageDialog");
    }

    public final void showDeleteDialog(String hintMessage) {
        Intrinsics.checkNotNullParameter(hintMessage, "hintMessage");
        // Cancelling or touching outside does nothing. Confirm asks the presenter to act on the
        // current id, and its response comes back through onSuccess with type 1.
        new DefaultHintMessageDialogFragment(hintMessage).setCanceledOnTouchOutside(false).setCallback(new DialogCallback(){
            @Override
            public void onCancel(Object data) {
            }
            @Override
            public void onConfirm(Object data) {
                DeliveryManPresenter deliveryManPresenter = EditDeliveryManActivity.getPresenter(EditDeliveryManActivity.this);
                if(deliveryManPresenter != null)
                {
                    deliveryManPresenter.loadDeliveryMan(EditDeliveryManActivity.getDeliveryId(EditDeliveryManActivity.this));
                }
            }
        }).show(getSupportFragmentManager(),"deletePermissionDialog");
    }

    @Override
    public void showLoading() {
        // Skips a finishing activity and skips a dialog that is already showing, so repeated
        // loading calls from the presenter have no further effect.
        if(!isFinishing())
        {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if(!dialog.isShowing())
                {
                    LoadingDialog current = this.loadingDialog;
                    Intrinsics.checkNotNull(current);
                    current.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading: it dismisses only a dialog that is showing and the activity is not
        // finishing, so hiding twice is harmless.
        if(!isFinishing())
        {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if(dialog.isShowing())
                {
                    LoadingDialog current = this.loadingDialog;
                    Intrinsics.checkNotNull(current);
                    current.dismiss();
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // The response type routes the result: 0 goes to save handling and 1 to delete handling. A
        // null model, a null type or any other type is ignored with no message.
        Integer type = httpModel != null ? httpModel.getType() : null;
        if (type != null && type.intValue() == 0) {
            String result = httpModel.getResult();
            Intrinsics.checkNotNullExpressionValue(result,"t.result");
            handleSaveResult(result);
        } else if (type != null && type.intValue() == 1) {
            String deleteResult = httpModel.getResult();
            Intrinsics.checkNotNullExpressionValue(deleteResult,"t.result");
            handleDeleteResult(deleteResult);
        }
    }

    public final void handleDeleteResult(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when "code" is absent, so a reply without a code counts as failure,
            // and the server's "info" text (empty if absent) is shown instead.
            if(json.optInt("code") == 1)
            {
                showSuccessDialog("删除配送员成功");
            }else{
                ToastUtils.show(this,json.optString("info"));
            }
        } catch (Exception e) {
            // Malformed JSON ends here with the generic delete-failed toast, and the screen stays
            // open.
            ToastUtils.show(this,"删除配送员失败");
        }
    }

    public final void handleSaveResult(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            JSONObject json = new JSONObject(result);
            if(json.optInt("code") == 1)
            {
                // The success text depends on the mode: an empty deliveryId means the record was
                // added, otherwise it was edited. Both texts lead to the same closing success
                // dialog.
                if(TextUtils.isEmpty(this.deliveryId))
                {
                    showSuccessDialog("新增配送员成功");
                }else{
                    showSuccessDialog("编辑配送员成功");
                }
            }else{
                ToastUtils.show(this,json.optString("info"));
            }
        } catch (Exception e) {
            // A reply that is not valid JSON shows the generic save-failed toast and keeps the
            // form open for another try.
            ToastUtils.show(this,"保存配送员失败");
        }
    }

    @Override
    public void onError() {
    }

    /**
     * Static accessors like this one let the inner click and text listeners read and write the
     * activity's fields through a passed instance.
     */
    public static final String getDeliveryId(EditDeliveryManActivity activity) {
        return activity.deliveryId;
    }

    /**
     * May return null until requestActiveInfo has run, which is why callers check the result
     * before use.
     */
    public static final DeliveryManPresenter getPresenter(EditDeliveryManActivity activity) {
        return activity.deliveryManPresenter;
    }

    public static final String getDeliveryStatus(EditDeliveryManActivity activity) {
        return activity.deliveryStatus;
    }

    /**
     * Called from the name watcher on every edit, so the field always holds the latest input text.
     */
    public static final void setDeliveryName(EditDeliveryManActivity activity, String deliveryName) {
        activity.deliveryName = deliveryName;
    }

    public static final String getDeliveryName(EditDeliveryManActivity activity) {
        return activity.deliveryName;
    }

    /**
     * Called from the phone watcher; the 11-character check in submit reads the value stored here.
     */
    public static final void setDeliveryPhone(EditDeliveryManActivity activity, String deliveryPhone) {
        activity.deliveryPhone = deliveryPhone;
    }

    public static final String getDeliveryPhone(EditDeliveryManActivity activity){
        return activity.deliveryPhone;
    }
}
