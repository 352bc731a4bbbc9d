/*
 * Hosts a rich-text editor for a dish's HTML description and returns the edited HTML to the screen
 * that opened it. Navigator.createIntent puts the starting HTML in the dishHtmlData extra, and
 * requestActiveInfo loads it into the editor. initViews registers this activity as the editor's
 * output, button and click listener, so image requests, header clicks and the finished HTML all
 * come back to its methods. When the editor reports title and HTML through onGetTitleContent, the
 * HTML is stored on the launching intent as htmlCode and returned with result code 1003. addImage
 * opens DishPictureActivity under request 1001, and onActivityResult inserts the image URL it
 * returns.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.binding.RichEditorBinding;

import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.jingbin.richeditor.editrichview.SimpleRichEditor;
import me.jingbin.richeditor.editrichview.base.RichEditor;

import app.screenshot.ScreenshotHelper;

import statusbar.StatusBarUtils;

public final class DishHtmlDetailActivity extends KtMvpBaseActivity implements View.OnClickListener, RichEditor.OnOutHandleListener, SimpleRichEditor.OnButtonClickListener {
    /**
     * Shared factory for the launch intent, so callers set the dishHtmlData extra the way
     * requestActiveInfo reads it.
     */
    public static final Navigator navigator = new Navigator(null);
    /**
     * Holds the last HTML reported by the editor. It is set only in onGetTitleContent, just before
     * the activity finishes.
     */
    public String htmlCode;
    /**
     * Assigned in createContentView. Every other method reads it through the
     * uninitialized-property guard, which throws if it is still null.
     */
    public RichEditorBinding binding;

    @Override
    public View createContentView() {
        RichEditorBinding inflate = RichEditorBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        // inflate was checked non-null just above, so this guard cannot throw here. The same guard
        // before each later read of binding throws if createContentView has not run.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        RelativeLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public void requestActiveInfo(boolean z) {
        // Runs only when the extra is present. An empty string from createIntent is not null, so
        // it is still handed to the editor.
        if (getIntent().getStringExtra("dishHtmlData") != null) {
            RichEditorBinding richEditorBinding = this.binding;
            if (richEditorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                richEditorBinding = null;
            }
            // The first argument is passed as an empty string, and the HTML from the extra is the
            // second.
            richEditorBinding.richEditor.edOutdata("", getIntent().getStringExtra("dishHtmlData"));
        }
    }

    @Override
    public void initViews() {
        RichEditorBinding richEditorBinding = this.binding;
        RichEditorBinding richEditorBinding2 = null;
        if (richEditorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            richEditorBinding = null;
        }
        DishHtmlDetailActivity dishHtmlDetailActivity = this;
        // The output listener is what lets the editor hand the finished title and HTML to
        // onGetTitleContent.
        richEditorBinding.richEditor.setOnOutHandleListener(dishHtmlDetailActivity);
        RichEditorBinding richEditorBinding3 = this.binding;
        if (richEditorBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            richEditorBinding3 = null;
        }
        SimpleRichEditor simpleRichEditor = richEditorBinding3.richEditor;
        RichEditorBinding richEditorBinding4 = this.binding;
        if (richEditorBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            richEditorBinding4 = null;
        }
        // Gives the editor the bottom menu view from the same layout.
        simpleRichEditor.setLuBottomMenu(richEditorBinding4.luBottomMenu);
        RichEditorBinding richEditorBinding5 = this.binding;
        if (richEditorBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            richEditorBinding5 = null;
        }
        // Button callbacks from the editor, such as addImage, arrive on this activity.
        richEditorBinding5.richEditor.setOnButtonClickListener(dishHtmlDetailActivity);
        RichEditorBinding richEditorBinding6 = this.binding;
        if (richEditorBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            richEditorBinding6 = null;
        }
        // The image view and the creator text share onClick, which tells them apart by view id.
        richEditorBinding6.currentEditImageView.setOnClickListener(dishHtmlDetailActivity);
        RichEditorBinding richEditorBinding7 = this.binding;
        if (richEditorBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            richEditorBinding2 = richEditorBinding7;
        }
        richEditorBinding2.creatorText.setOnClickListener(dishHtmlDetailActivity);
        ScreenshotHelper.get(this).start();
    }

    @Override
    public void onGetTitleContent(String title, String html) {
        // The keyboard is hidden before finish so it does not stay open over the screen being
        // returned to.
        KeyboardUtils.hideKeyboard(this);
        this.htmlCode = html;
        // The launching intent is reused as the result, so the caller gets htmlCode alongside the
        // original dishHtmlData extra.
        getIntent().putExtra("htmlCode", this.htmlCode);
        // The caller has to check for 1003 to know that edited HTML came back.
        setResult(1003, getIntent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1001 is the one started in addImage. The returned imageurl extra goes to the editor,
        // and results without data are ignored.
        if (requestCode == 1001 && intent != null) {
            RichEditorBinding richEditorBinding = this.binding;
            if (richEditorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                richEditorBinding = null;
            }
            richEditorBinding.richEditor.edAddNetImg(intent.getStringExtra("imageurl"));
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id. A null id matches neither branch, so the click does
        // nothing.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        RichEditorBinding richEditorBinding = this.binding;
        RichEditorBinding richEditorBinding2 = null;
        if (richEditorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            richEditorBinding = null;
        }
        // Closing through the image view finishes without setResult, so the caller gets the
        // platform's default cancelled result and no htmlCode.
        if (valueOf != null && valueOf.intValue() == richEditorBinding.currentEditImageView.getId()) {
            finish();
            return;
        }
        RichEditorBinding richEditorBinding3 = this.binding;
        if (richEditorBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            richEditorBinding3 = null;
        }
        if (valueOf != null && valueOf.intValue() == richEditorBinding3.creatorText.getId()) {
            RichEditorBinding richEditorBinding4 = this.binding;
            if (richEditorBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                richEditorBinding2 = richEditorBinding4;
            }
            // The creator text does not finish the activity itself. It only calls edThishtml on
            // the editor.
            richEditorBinding2.richEditor.edThishtml();
        }
    }

    @Override
    public void addImage() {
        // The request code must stay 1001 to match the check in onActivityResult.
        startActivityForResult(DishPictureActivity.starter.createIntent(this, ""), 1001);
    }

    @Override
    public void onClickHeaderImageListener() {
    }

    @Override
    public void addProduct() {
    }

    /**
     * The constructor that takes DefaultConstructorMarker only delegates to the no-argument one,
     * and both build a stateless factory.
     */
    public static final class Navigator {
        public Navigator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Navigator() {
        }

        /**
         * Both arguments are checked non-null, so a caller with no HTML has to pass an empty
         * string rather than null.
         */
        public final Intent createIntent(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "htmlData");
            Intent intent = new Intent(context, DishHtmlDetailActivity.class);
            intent.putExtra("dishHtmlData", str);
            return intent;
        }
    }
}
