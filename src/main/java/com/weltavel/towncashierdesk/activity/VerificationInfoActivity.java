/*
 * Lets the user edit a list of verification package types, each holding dish entries with a name,
 * count and price, and returns the list as JSON. The caller passes existing JSON under
 * "verificationList", and initViews either parses it or seeds one blank type with one blank child.
 * initViews then gives that same list object to a VerificationTypeAdapter. The item buttons, the
 * add panel and the save text all change or read this shared verificationTypes list. Saving calls
 * hasIncompleteInput first, and only when every field is filled does it set result code 1002 with
 * the list serialized under "verificationInfo".
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltavel.towncashierdesk.adapter.VerificationTypeAdapter;
import com.weltavel.towncashierdesk.model.VerificationTypeInfoModel;
import com.weltavel.towncashierdesk.model.VerificationTypeModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.google.gson.Gson;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import toast.ToastUtils;
import statusbar.StatusBarUtils;

import app.ui.binding.RelativeListBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 核销套餐信息编辑界面。
 */
public final class VerificationInfoActivity extends KtMvpBaseActivity {

    public static final Launcher launcher = new Launcher();
    /**
     * Set in createContentView and read by every listener setup in initViews, so the view must be
     * created before initViews runs.
     */
    public RelativeListBinding binding;
    /**
     * The one list behind both the adapter and the saved JSON; initViews may replace it with the
     * parsed list before building the adapter, and after that it is only changed in place.
     */
    public List<VerificationTypeModel> verificationTypes = new ArrayList<VerificationTypeModel>();

    /**
     * 创建并返回待加载的View
     */
    @Override
    public View createContentView() {
        RelativeListBinding it = RelativeListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(it, "inflate(layoutInflater)");
        this.binding = it;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            it = null;
        }
        RelativeLayout root = it.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor( R.color.verification_blue));
    }

    @Override
    public void initViews() {
        // A missing extra and an empty string both take the else branch, so the form opens with
        // one type that already has one blank dish entry to fill in.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("verificationList"))) {
            // Gson fills a new array, and toMutableList copies it into an ArrayList that the add
            // and delete handlers can grow and shrink.
            VerificationTypeModel[] parsed = (VerificationTypeModel[]) new Gson().fromJson(getIntent().getStringExtra("verificationList"), VerificationTypeModel[].class);
            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(\n       \u2026ss.java\n                )");
            this.verificationTypes = ArraysKt.toMutableList(parsed);
        } else {
            this.verificationTypes.add(new VerificationTypeModel());
            this.verificationTypes.get(0).setChild(new ArrayList<VerificationTypeInfoModel>());
            this.verificationTypes.get(0).getChild().add(new VerificationTypeInfoModel());
        }

        // Built only after verificationTypes is settled, so the adapter holds the same list that
        // the handlers below change and the save step serializes.
        VerificationTypeAdapter adapter = new VerificationTypeAdapter(R.layout.item_verification_type, this.verificationTypes);
        RelativeListBinding binding = this.binding;
        RelativeListBinding relativeListBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        RelativeListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.list.setAdapter(adapter);
        RelativeListBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.list.setNestedScrollingEnabled(false);

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.addButton:
                    // Adds a blank dish entry to the type at adapter position i; the list
                    // reference is unchanged, so setNewData just rebinds the same list to refresh
                    // the rows.
                    verificationTypes.get(i).getChild().add(new VerificationTypeInfoModel());
                    adapter.setNewData(verificationTypes);
                    break;

                case R.id.deleteButton:
                    // Removes the whole type at position i along with its children; deleting every
                    // type leaves an empty list, which hasIncompleteInput reports as complete.
                    verificationTypes.remove(i);
                    adapter.setNewData(verificationTypes);
                    break;
            }

        });

        RelativeListBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }

        binding4.panel.setOnClickListener((view) -> {
            // The new type gets a child list with one blank entry, the same shape the initial else
            // branch builds, so its child list exists when hasIncompleteInput iterates it.
            verificationTypes.add(new VerificationTypeModel());
            //给新增的对象赋子类对象
            verificationTypes.get(verificationTypes.size() - 1).setChild(new ArrayList<VerificationTypeInfoModel>());
            verificationTypes.get(verificationTypes.size() - 1).getChild().add(new VerificationTypeInfoModel());

            adapter.notifyDataSetChanged();
        });

        RelativeListBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }

        // While any field is blank this only shows a toast; otherwise it writes the JSON onto the
        // incoming intent, so the original verificationList extra travels back too, and returns
        // result code 1002.
        binding5.text2.setOnClickListener((view) -> {
            if (hasIncompleteInput()) {
                ToastUtils.show(this, "请完善套餐信息");
            } else {
                KeyboardUtils.hideKeyboard(this);
                Intent intent = getIntent();
                intent.putExtra("verificationInfo", (new Gson()).toJson(this.verificationTypes));
                setResult(1002, intent);
                finish();
            }
        });

        RelativeListBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }

        // The back icon and text1 both close the screen without setting a result.
        binding6.imageView.setOnClickListener((view) -> {
            finish();
        });

        RelativeListBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            relativeListBinding = binding7;
        }

        relativeListBinding.text1.setOnClickListener((view) -> {
            finish();
        });

    }

    @Override
    public void requestActiveInfo(boolean z) {
    }

    /**
     * 套餐信息里只要有任何一栏没填，就认为当前编辑内容不完整。
     */
    public final boolean hasIncompleteInput() {
        // Checks every type and every child with no early exit. For example, one named type whose
        // single child has a blank price gives true, and an empty list gives false. A type whose
        // child list is null fails the not-null check.
        Iterator<VerificationTypeModel> iterator = this.verificationTypes.iterator();

        boolean flag = false;
        while (iterator.hasNext()) {
            VerificationTypeModel it = iterator.next();
            if (TextUtils.isEmpty(it.getType_name())) {
                flag = true;
            }

            Iterable<VerificationTypeInfoModel> iterable = it.getChild();
            Intrinsics.checkNotNullExpressionValue(iterable, "it.child");
            Iterator<VerificationTypeInfoModel> childIterator = iterable.iterator();
            while (childIterator.hasNext()) {
                VerificationTypeInfoModel type = childIterator.next();
                if (TextUtils.isEmpty(type.getDishes_name())) {
                    flag = true;
                }

                if (TextUtils.isEmpty(type.getDishes_num())) {
                    flag = true;
                }

                if (TextUtils.isEmpty(type.getDishes_price())) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * 带着已有 JSON 打开核销配置页时使用的 Intent。
         */
        public final Intent createIntent(Context context, String verificationList) {
            // A null verificationList leaves the extra out, which initViews treats the same as an
            // empty string.
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, VerificationInfoActivity.class);
            if (verificationList != null) {
                intent.putExtra("verificationList", verificationList);
            }
            return intent;
        }
    }
}
