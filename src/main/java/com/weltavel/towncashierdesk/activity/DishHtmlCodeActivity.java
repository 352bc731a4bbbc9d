/*
 * Edits a dish's detail text as HTML in a rich editor and returns it to the caller. An incoming
 * htmlCode extra is loaded into the editor first. Save asks the editor for its HTML, and the
 * editor's onGetTitleContent callback puts it into the Intent and finishes with result code 1003.
 * Adding an image opens DishPictureActivity with request code 1001, and the returned image URL is
 * inserted into the editor.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.screenshot.ScreenshotHelper;

import statusbar.StatusBarUtils;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;
import me.jingbin.richeditor.editrichview.SimpleRichEditor;
import me.jingbin.richeditor.editrichview.base.RichEditor;

public class DishHtmlCodeActivity extends MvpBaseActivity implements RichEditor.OnOutHandleListener, View.OnClickListener, SimpleRichEditor.OnButtonClickListener {

    public SimpleRichEditor editor;
    public LuBottomMenu bottomMenu;
    public ImageView backButton;
    public TextView saveButton, titleView;
    public String htmlCode;

    @Override
    public int createContentView() {
        return R.layout.activity_dish_html_code;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        editor = findViewById(R.id.rich_editor);
        bottomMenu = findViewById(R.id.lubottomMenu);
        backButton = findViewById(R.id.txt_top_return);
        saveButton = findViewById(R.id.txt_save);
        titleView = findViewById(R.id.txt_top_title);
    }

    @Override
    public void initPresenter(boolean z) {
        // The editor is preloaded only when the extra is present, with an empty title.
        if (getIntent().getStringExtra("htmlCode") != null){
            editor.edOutdata("", getIntent().getStringExtra("htmlCode"));
        }
    }

    @Override
    public void initViews() {
        String dishId = getIntent().getStringExtra("dishId");
        titleView.setText("商品详情");
        saveButton.setText("保存");
        saveButton.setBackgroundResource(0);
        saveButton.setTextColor(getResources().getColor(R.color.theme_color));
        saveButton.setVisibility(View.VISIBLE);
        editor.setOnOutHandleListener(this);
        editor.setLuBottomMenu(bottomMenu);
        editor.setOnButtonClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        ScreenshotHelper.getInstance(this).start();
    }

    @Override
    public void onClickHeaderImageListener() {

    }

    @Override
    public void onGetTitleContent(String title, String html) {
        // Reached after edThishtml; the title is ignored and the launching Intent is reused, so
        // its other extras go back along with htmlCode.
        KeyboardUtils.hideKeyboard(this);
        htmlCode = html;
        Intent intent = getIntent();
        intent.putExtra("htmlCode", htmlCode);
        setResult(1003, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null Intent, for example when the picker closes without returning data, inserts
        // nothing.
        if (requestCode == 1001){
            if (intent != null){
                editor.edAddNetImg(intent.getStringExtra("imageurl"));
            }
        }
    }

    @Override
    public void addProduct() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_top_return:
                finish();
                break;
            case R.id.txt_save:
                // Save does not finish directly; the result is returned from onGetTitleContent
                // once the editor hands over its HTML.
                editor.edThishtml();
                break;
        }
    }

    @Override
    public void addImage() {
        DishPictureActivity.DishPictureStarter launcher = DishPictureActivity.starter;
        // Request code 1001 is the one onActivityResult checks before inserting the returned image
        // URL.
        startActivityForResult(launcher.createIntent(this, ""), 1001);
    }
}
