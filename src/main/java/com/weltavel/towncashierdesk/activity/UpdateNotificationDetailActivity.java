/*
 * Shows one notification's detail and lets the user cast, switch or withdraw a good or bad vote on
 * it. preInit reads the message id and status from the launching intent, which
 * Companion.createIntent builds. requestActiveInfo creates the VotePresenter and asks it to update
 * that message's status. onSuccess routes each HttpModel by its type: type 0 goes to showDetail,
 * which fills the title, date, HTML content and vote styling and stores voteType, and type 1 goes
 * to handleVoteResult. The two vote click handlers read voteType to choose the value they send,
 * and a successful vote repeats the status request.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.NotificationDetailModel;
import com.google.gson.Gson;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

import app.view.BaseView;

import app.ui.binding.ActivityArticleBinding;

import app.presenter.VotePresenter;

import click.ViewClickHelper;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

public final class UpdateNotificationDetailActivity extends KtMvpBaseActivity implements BaseView<HttpModel> {

    /**
     * Set in createContentView, and every other method reaches its views through it, so it must be
     * assigned before initViews or showDetail run.
     */
    public ActivityArticleBinding binding;
    /**
     * Both this and messageStatus are filled from intent extras in preInit and reused for every
     * status request, including the one repeated after a vote.
     */
    public String messageId = "";
    public String messageStatus = "";
    /**
     * The vote state from the last detail response: 1 is a good vote and 2 a bad one, as the
     * styling and click handlers use them, and 0 is no vote. It stays 0 until a detail arrives.
     */
    public int voteType;
    /**
     * Null until requestActiveInfo runs; before then the click handlers and handleVoteResult see
     * null and send nothing.
     */
    public VotePresenter presenter;

    /**
     * Holds createIntent, which callers use to build an intent carrying both extras that preInit
     * requires.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public View createContentView() {
        ActivityArticleBinding binding = ActivityArticleBinding.inflate(this.getLayoutInflater());
        this.binding = binding;

        LinearLayout root = binding.getRoot();

        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.white));
        String stringExtra = this.getIntent().getStringExtra("messageId");
        // checkNotNull throws if the extra is absent, so the activity can only open with both
        // messageId and messageStatus set.
        Intrinsics.checkNotNull(stringExtra);
        this.messageId = stringExtra;
        String statusExtra = this.getIntent().getStringExtra("messageStatus");
        Intrinsics.checkNotNull(statusExtra);
        this.messageStatus = statusExtra;
    }

    @Override
    public void requestActiveInfo(boolean fresh) {
        this.presenter = new VotePresenter(this, this);
        this.presenter.updateMessageStatus(this.messageId, this.messageStatus);
    }

    @Override
    public void initViews() {
        this.binding.iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                UpdateNotificationDetailActivity.this.finish();
            }
        });

        ViewClickHelper clickHelper = ViewClickHelper.INSTANCE;
        ConstraintLayout voteLayout = this.binding.clGood;
        // For the good button, voteType 1 sends "0", voteType 0 or 2 sends "1", and any other
        // voteType sends nothing. Example: after a bad vote (2), a click here sends "1".
        clickHelper.setOnClick(voteLayout, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                VotePresenter votePresenter;
                // voteType 1 is an existing good vote, so clicking again withdraws it ("0")
                switch (voteType) {
                    case 1:
                        votePresenter = presenter;
                        if (votePresenter != null) {
                            votePresenter.voteComment(UpdateNotificationDetailActivity.this.messageId, "0");
                        }
                        break;
                    case 0:
                    case 2:
                        votePresenter = presenter;
                        if (votePresenter != null) {
                            votePresenter.voteComment(UpdateNotificationDetailActivity.this.messageId, "1");
                        }
                        break;
                    default:
                }
                return Unit.INSTANCE;
            }
        });
        voteLayout = this.binding.clBad;
        // The bad button mirrors the good one: voteType 0 or 1 sends "2", and voteType 2 sends
        // "0". Example: with a good vote (1) showing, a click here switches the vote to "2".
        clickHelper.setOnClick(voteLayout, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                VotePresenter votePresenter;
                // voteType 2 is an existing bad vote, so clicking again withdraws it ("0")
                switch (voteType) {
                    case 0:
                    case 1:
                        votePresenter = presenter;
                        if (votePresenter != null) {
                            votePresenter.voteComment(UpdateNotificationDetailActivity.this.messageId, "2");
                        }
                        break;
                    case 2:
                        votePresenter = presenter;
                        if (votePresenter != null) {
                            votePresenter.voteComment(UpdateNotificationDetailActivity.this.messageId, "0");
                        }
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Fills the page from a detail response, and only when the JSON code field is 1. The string is
     * parsed twice: once as a JSONObject to check the code and once by Gson into
     * NotificationDetailModel. Any exception, including bad JSON, stops the update at that step
     * and is discarded.
     */
    public final void showDetail(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1) {
                Object parsed = (new Gson()).fromJson(result, NotificationDetailModel.class);
                NotificationDetailModel model = (NotificationDetailModel) parsed;
                this.binding.subtitleText.setText(model.getData().getTitle());
                this.binding.authorText.setText(model.getData().getUpdate_time());
                // Sets RichText's cache directory before the HTML content is rendered.
                RichText.initCacheDir(this);
                // Tapping an image in the content opens PhotoListActivity with a copy of the image
                // URL list as "imageUrls" and the tapped index as "position". bind(this) ties the
                // render to this activity until RichText.clear runs in onDestroy.
                RichTextConfig.RichTextConfigBuild config = RichText.fromHtml(model.getData().getContent()).imageClick((urlList, position) -> {
                    Intent intent = new Intent(UpdateNotificationDetailActivity.this, PhotoListActivity.class);
                    intent.putStringArrayListExtra(
                            "imageUrls", new ArrayList<>(urlList)
                    );
                    intent.putExtra("position", position);
                    UpdateNotificationDetailActivity.this.startActivity(intent);
                }).bind(this);
                config.into(this.binding.contentText);
                int visibility;
                // The vote header shows only when is_open_vote equals "1"; null or any other value
                // hides it with GONE, so it takes no space.
                if (model.getData().getIs_open_vote() != null && Intrinsics.areEqual(model.getData().getIs_open_vote(), "1")) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                this.binding.headerLayout.setVisibility(visibility);
                Number voteTypeValue = model.getData().getVote_type();
                // Stored so the click handlers choose their next vote from the state the server
                // last returned. A null vote_type throws here, and the styling below is then
                // skipped.
                this.voteType = voteTypeValue.intValue();
                TextView titleView;
                int color;
                // For 0, both buttons get the gray outline. For 1, the good button is filled red,
                // dateText turns white and the center icon switches off. For 2, the bad button is
                // filled green, titleText turns white and the right icon switches off. Any other
                // value leaves the styling unchanged.
                switch (this.voteType) {
                    case 0:
                        this.binding.clGood.setBackgroundResource(R.drawable.shape_rectangle_6_stroke_solid_gray_fa);
                        this.binding.clBad.setBackgroundResource(R.drawable.shape_rectangle_6_stroke_solid_gray_fa);
                        this.binding.dateText.setTextColor(this.getResources().getColor(R.color.app_text_black));
                        titleView = this.binding.titleText;
                        color = this.getResources().getColor(R.color.app_text_black);
                        titleView.setTextColor(color);
                        this.binding.iconCenter.setImageResource(R.mipmap.ic_notify_center_on);
                        this.binding.iconRight.setImageResource(R.mipmap.ic_notify_right_on);
                        break;
                    case 1:
                        this.binding.clGood.setBackgroundResource(R.drawable.shape_rectangle_6_solid_red_33);
                        this.binding.clBad.setBackgroundResource(R.drawable.shape_rectangle_6_stroke_solid_gray_fa);
                        this.binding.dateText.setTextColor(this.getResources().getColor(R.color.white));
                        titleView = this.binding.titleText;
                        color = this.getResources().getColor(R.color.app_text_black);
                        titleView.setTextColor(color);
                        this.binding.iconCenter.setImageResource(R.mipmap.ic_notify_center_off);
                        this.binding.iconRight.setImageResource(R.mipmap.ic_notify_right_on);
                        break;
                    case 2:
                        this.binding.clGood.setBackgroundResource(R.drawable.shape_rectangle_6_stroke_solid_gray_fa);
                        this.binding.clBad.setBackgroundResource(R.drawable.shape_rectangle_6_solid_green_755);
                        this.binding.dateText.setTextColor(this.getResources().getColor(R.color.app_text_black));
                        titleView = this.binding.titleText;
                        color = this.getResources().getColor(R.color.white);
                        titleView.setTextColor(color);
                        this.binding.iconCenter.setImageResource(R.mipmap.ic_notify_center_on);
                        this.binding.iconRight.setImageResource(R.mipmap.ic_notify_right_off);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * On code 1 the status request is sent again with the same id and status used in
     * requestActiveInfo; otherwise the server's "info" text is shown as a toast. Parse errors are
     * discarded.
     */
    public final void handleVoteResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            VotePresenter votePresenter;
            if (jsonObject.optInt("code") == 1) {
                votePresenter = presenter;
                if (votePresenter != null) {
                    votePresenter.updateMessageStatus(UpdateNotificationDetailActivity.this.messageId,
                            UpdateNotificationDetailActivity.this.messageStatus);
                }
            } else {
                ToastUtils.showToast(this, jsonObject.optString("info"));
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onSuccess(HttpModel t) {
        Integer type;
        if (t != null) {
            type = t.getType();
        } else {
            type = null;
        }

        if (type != null && type == 0) {
            Intrinsics.checkNotNull(t);
            String result = t.getResult();
            this.showDetail(result);
        } else if (type != null && type == 1) {
            String result = t.getResult();
            this.handleVoteResult(result);
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onDestroy() {
        // Clears what RichText bound to this activity in showDetail before the base teardown runs.
        RichText.clear(this);
        super.onDestroy();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Produces the intent that preInit expects. Both values should be non-null, since
         * preInit's checkNotNull throws when an extra reads back as null.
         */
        public final Intent createIntent(Context context, String messageId, String messageStatus) {
            Intent intent = new Intent(context,
                    UpdateNotificationDetailActivity.class);
            intent.putExtra("messageId", messageId);
            intent.putExtra("messageStatus", messageStatus);
            return intent;
        }

        /**
         * Marker-taking constructor used to create the static companion field; it only delegates
         * to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
