/*
 * Shows and edits an identity-card record: front and back pictures, name, number, start date, and
 * either an expiry date or the long-term flag, all mirrored into idCardModel. initViews builds the
 * presenter and asks it to check status, and every network answer comes back through onSuccess,
 * which routes it by HttpModel type to one handler. Picking a picture asks for permissions, opens
 * a one-image gallery and sends the file for recognition, whose fields are written back into the
 * form. Submitting validates idCardModel, uploads any newly picked local pictures one after the
 * other, then submits the model and shows the outcome in a dialog. An applyStatus of 0 hides the
 * submit view and turns picture and date taps into no-ops.
 */
package com.weltavel.towncashierdesk.fragment;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import click.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.IdCardInfoModel;
import com.weltavel.towncashierdesk.model.IdCardModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;

import app.screenshot.ImageCompressEngine;
import app.screenshot.ImageCompressor;

import databinding.FragmentReviseIdCardBinding;

import kotlin.Unit;

import http.HttpCallback;
import http.HttpViewCallback;

import imageengine.ImageEngineFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.presenter.IdCardPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.luck.picture.lib.config.SelectMimeType;

import toast.ToastUtils;

import app.dialog.LoadingDialog;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Describe:修改身份证
 */
public final class ReviseIdCardFragment extends KtMvpBaseFragment implements View.OnClickListener, HttpViewCallback<HttpModel>, HttpCallback<HttpModel> {
    /**
     * Holder for the static factory, used the way a Kotlin companion object would be.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Card side the next gallery pick belongs to. onClick sets it to 0 for ivIdCardPositive or 1
     * for ivIdCardNegative before asking for permissions, and handleSelectedMedia reads it when
     * the image arrives. It must therefore be set before requestCameraPermission runs, or the
     * picture lands on the side chosen last time.
     */
    public int pictureSide;
    /**
     * Assigned in bindLayout. Every access below checks it and throws an uninitialized-property
     * exception if bindLayout has not run yet, so the assignments of null after those throws are
     * never reached.
     */
    public FragmentReviseIdCardBinding binding;
    /**
     * Holds what will be submitted. The text watchers, the date picker, the long-term toggle, the
     * recognition fill and the loaded record all write into it, and validateAndSubmit and
     * uploadPictures read only from it, never from the views.
     */
    public IdCardModel idCardModel = new IdCardModel();
    /**
     * Created in initViews. Every caller null-checks it, so a request made before initViews is
     * silently dropped.
     */
    public IdCardPresenter presenter;
    /**
     * Created in loadData; showLoading and hideLoading do nothing while it is null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read from MMKV in loadData. handleSelectedMedia asserts it is non-null before asking for
     * recognition, so a missing stored value throws there.
     */
    public String userId;
    /**
     * Status of the loaded application, set by handleIdCardInfo. It stays 0 until that runs, and 0
     * blocks picture and date taps in onClick, so those taps do nothing until a record with a
     * non-zero status has loaded.
     */
    public int applyStatus;

    /**
     * Static bridge that lets the gallery result listener hand the picked list to
     * handleSelectedMedia.
     */
    public static final void onMediaSelected(ReviseIdCardFragment fragment, ArrayList list) {
        fragment.handleSelectedMedia(list);
    }

    /**
     * Accessor the text watchers in loadData use to write typed text into idCardModel.
     */
    public static final IdCardModel getIdCardModel(ReviseIdCardFragment fragment) {
        return fragment.idCardModel;
    }

    /**
     * Receives the combined permission answer from requestCameraPermission; RxPermissions.request
     * emits true only when every requested permission is granted. On true it opens the image
     * gallery with compression and sandbox-file engines and forwards the picked list. On false it
     * only shows a toast and nothing else changes.
     */
    public static final void onCameraPermissionResult(ReviseIdCardFragment fragment, Boolean aBoolean) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullExpressionValue(aBoolean, "aBoolean");
        if (aBoolean) {
            // setMaxSelectNum(1) limits the result to one image, and handleSelectedMedia reads
            // only the first entry anyway. Cancelling the gallery leaves the form untouched.
            com.luck.picture.lib.basic.PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setCompressEngine(new ImageCompressEngine()).setImageEngine(ImageEngineFactory.createImageEngine()).setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    onMediaSelected(fragment, result);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            ToastUtils.show(fragment.requireContext(), "请同意对应权限");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_revise_id_card;
    }

    /**
     * Binds the inflated view to the generated binding and stores it before any other method can
     * use it, then returns the binding's root LinearLayout as the fragment's content.
     */
    @Override
    public View bindLayout(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentReviseIdCardBinding target = FragmentReviseIdCardBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(target, "view.let { FragmentReviseIdCardBinding.bind(it) }");
        binding = target;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
        }
        LinearLayout layout = target.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }

    /**
     * Builds the presenter with this fragment as its view callback and at once asks it to check
     * status. A new presenter is built on every call, whatever isFirstLoad holds.
     */
    @Override
    public void initViews(boolean isFirstLoad) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        presenter = new IdCardPresenter(context, this);
        IdCardPresenter idCardPresenter = presenter;
        idCardPresenter.checkStatus();
    }

    /**
     * Creates the loading dialog, reads the stored userId and wires the form. The picture, date,
     * long-term and pending views share onClick, the two text fields mirror their text into
     * idCardModel on every change, and the submit view goes through ViewClickHelper to
     * validateAndSubmit. It has to run after bindLayout, since each binding access throws
     * otherwise.
     */
    @Override
    public void loadData() {
        loadingDialog = new LoadingDialog(requireContext());
        // Opens the MMKV instance with id store; decodeString returns null when no userId was
        // saved under that key.
        userId = MMKV.mmkvWithID("store", 2).decodeString("userId");
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding = binding;
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding1 = null;
        if (fragmentReviseIdCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentReviseIdCardBinding = null;
        }
        fragmentReviseIdCardBinding.ivIdCardPositive.setOnClickListener(this);
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding2 = binding;
        if (fragmentReviseIdCardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentReviseIdCardBinding2 = null;
        }
        fragmentReviseIdCardBinding2.ivIdCardNegative.setOnClickListener(this);
        FragmentReviseIdCardBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.tvLongTerm.setOnClickListener(this);
        FragmentReviseIdCardBinding binding3 = binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.tvEffectiveTime.setOnClickListener(this);
        FragmentReviseIdCardBinding binding4 = binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.tvStartTime.setOnClickListener(this);
        FragmentReviseIdCardBinding binding5 = binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.tvPendingMessage.setOnClickListener(this);
        FragmentReviseIdCardBinding binding6 = binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        TextView idCardNumberView = binding6.etIdCardNumber;
        Intrinsics.checkNotNullExpressionValue(idCardNumberView, "binding.etIdCardNumber");
        // afterTextChanged keeps idCardModel's number equal to the field text. Because of this,
        // any setText on the field elsewhere, such as the recognition fill, also updates the
        // model.
        idCardNumberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ReviseIdCardFragment.getIdCardModel(ReviseIdCardFragment.this).setIdCardNumber(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        FragmentReviseIdCardBinding binding7 = binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        TextView idCardNameView = binding7.etIdCardName;
        Intrinsics.checkNotNullExpressionValue(idCardNameView, "binding.etIdCardName");
        // Same mirroring for the name field, so fillIdCardInfo can set only the view and still
        // update idCardModel's name.
        idCardNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ReviseIdCardFragment.getIdCardModel(ReviseIdCardFragment.this).setIdCardName(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        // Submit clicks go through ViewClickHelper instead of onClick. The local class adapts a
        // Kotlin one-argument function: invoke casts its argument to View, calls validateAndSubmit
        // and returns Unit.
        ViewClickHelper clickHelper = ViewClickHelper.INSTANCE;
        FragmentReviseIdCardBinding binding8 = binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentReviseIdCardBinding1 = binding8;
        }
        TextView view = fragmentReviseIdCardBinding1.tvSubmitMessage;
        Intrinsics.checkNotNullExpressionValue(view, "binding.tvSubmitMessage");
        // Click action for the submit button
        final class SubmitClickAction extends Lambda implements kotlin.jvm.functions.Function1 {
            public final void onSubmitClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ReviseIdCardFragment.this.validateAndSubmit();
            }

            @Override
            public Object invoke(Object o) {
                onSubmitClick((View) o);
                return Unit.INSTANCE;
            }

            public SubmitClickAction() {
                super(1);
            }
        }
        clickHelper.setOnClick(view, new SubmitClickAction());
    }

    /**
     * Writes recognised card fields into the form, skipping any that are null or empty. This lets
     * a front-side result (name, number) and a back-side result (start, end) be applied one after
     * the other without clearing each other. Name and number are set only on the views and reach
     * idCardModel through the text watchers; start and expiry are set on the model first and then
     * shown. Any exception is caught and ignored.
     */
    public final void fillIdCardInfo(int side, String name, String number, String startTime, String effectiveYear) {
        int i;
        boolean z;
        try {
            if (name == null || name.length() == 0) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 0) {
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding = binding;
                if (fragmentReviseIdCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding = null;
                }
                fragmentReviseIdCardBinding.etIdCardName.setText(name);
            }
            if (number == null || number.length() == 0) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding2 = binding;
                if (fragmentReviseIdCardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding2 = null;
                }
                fragmentReviseIdCardBinding2.etIdCardNumber.setText(number);
            }
            // A non-empty start text is stored in the model and then displayed from the model, so
            // the view and the model hold the same string.
            if (!(startTime == null || startTime.length() == 0)) {
                idCardModel.setIdCardStartTime(startTime);
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding3 = binding;
                if (fragmentReviseIdCardBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding3 = null;
                }
                fragmentReviseIdCardBinding3.tvStartTime.setText(idCardModel.getIdCardStartTime());
            }
            // A non-empty value whose length is not 2 is treated as a concrete expiry date. For
            // example, a ten-character date string sets the long flag to 0, stores and shows the
            // date, and highlights tvEffectiveTime over tvLongTerm. The two-character 长期 value
            // fails this test and is handled below.
            if (!(effectiveYear == null || effectiveYear.length() == 0) && effectiveYear.length() != 2) {
                idCardModel.setIdCardTimeIsLong("0");
                idCardModel.setIdCardEffectiveYear(effectiveYear);
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding4 = binding;
                if (fragmentReviseIdCardBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding4 = null;
                }
                fragmentReviseIdCardBinding4.tvEffectiveTime.setText(idCardModel.getIdCardEffectiveYear());
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding5 = binding;
                if (fragmentReviseIdCardBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding5 = null;
                }
                fragmentReviseIdCardBinding5.tvEffectiveTime.setTextColor(getResources().getColor(R.color.main_color));
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding6 = binding;
                if (fragmentReviseIdCardBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding6 = null;
                }
                fragmentReviseIdCardBinding6.tvLongTerm.setTextColor(getResources().getColor(R.color.date_text_gray));
            }
            if (effectiveYear == null || effectiveYear.length() == 0) {
                z = true;
            } else {
                z = false;
            }
            // Only the exact 长期 value switches to long-term: the date view returns to its
            // placeholder, the long flag becomes 1 and tvLongTerm is highlighted. Any other
            // two-character value matches neither branch and leaves the expiry as it was.
            if (!z && Intrinsics.areEqual((Object) effectiveYear, (Object) "长期")) {
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding7 = binding;
                if (fragmentReviseIdCardBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding7 = null;
                }
                fragmentReviseIdCardBinding7.tvEffectiveTime.setText("请选择日期");
                idCardModel.setIdCardTimeIsLong("1");
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding8 = binding;
                if (fragmentReviseIdCardBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding8 = null;
                }
                fragmentReviseIdCardBinding8.tvLongTerm.setTextColor(getResources().getColor(R.color.main_color));
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding9 = binding;
                if (fragmentReviseIdCardBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding9 = null;
                }
                fragmentReviseIdCardBinding9.tvEffectiveTime.setTextColor(getResources().getColor(R.color.date_text_gray));
                idCardModel.setIdCardEffectiveYear("长期");
                idCardModel.setIdCardTimeIsLong("1");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the stored application to the form when the response code is 1. Any other code, or
     * any parsing or field error, leaves the form as it is, because the whole body sits inside a
     * catch that ignores exceptions. Gson maps the full body to IdCardInfoModel, and its status
     * becomes applyStatus, which gates editing in onClick.
     */
    public final void handleIdCardInfo(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            if (new JSONObject(result).optInt("code") == 1) {
                IdCardInfoModel model = new Gson().fromJson(result, IdCardInfoModel.class);
                Number status = model.getData().getStatus();
                Intrinsics.checkNotNullExpressionValue(status, "model.data.status");
                applyStatus = status.intValue();
                IdCardInfoModel.DataBean.ApplyInfoBean apply_info = model.getData().getApply_info();
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding = binding;
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding2 = null;
                if (fragmentReviseIdCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding = null;
                }
                // Setting the text also fires the watchers; the model fields are still assigned
                // explicitly just below.
                fragmentReviseIdCardBinding.etIdCardName.setText(apply_info.getId_card_name());
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding3 = binding;
                if (fragmentReviseIdCardBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding3 = null;
                }
                fragmentReviseIdCardBinding3.etIdCardNumber.setText(apply_info.getId_card_number());
                idCardModel.setIdCardName(apply_info.getId_card_name());
                idCardModel.setIdCardNumber(apply_info.getId_card_number());
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding4 = binding;
                if (fragmentReviseIdCardBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding4 = null;
                }
                fragmentReviseIdCardBinding4.tvStartTime.setText(apply_info.getId_card_valid_time_begin());
                idCardModel.setIdCardStartTime(apply_info.getId_card_valid_time_begin());
                // Server pictures are shown from their URLs, and their URLs and ids are stored,
                // but no local path is set. validateAndSubmit accepts these URLs as present
                // pictures, and uploadPictures does not upload them again.
                RequestBuilder<Drawable> copyBuilder = Glide.with(this).load(apply_info.getId_card_copy_url());
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding5 = binding;
                if (fragmentReviseIdCardBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding5 = null;
                }
                copyBuilder.into(fragmentReviseIdCardBinding5.ivIdCardPositive);
                RequestBuilder<Drawable> nationalBuilder = Glide.with(this).load(apply_info.getId_card_national_url());
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding6 = binding;
                if (fragmentReviseIdCardBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding6 = null;
                }
                nationalBuilder.into(fragmentReviseIdCardBinding6.ivIdCardNegative);
                idCardModel.setIdCardPositivePictureUrl(apply_info.getId_card_copy_url());
                idCardModel.setIdCardNegativePictureUrl(apply_info.getId_card_national_url());
                idCardModel.setIdCardPositivePictureId(String.valueOf(apply_info.getId_card_copy()));
                idCardModel.setIdCardNegativePictureId(String.valueOf(apply_info.getId_card_national()));
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding7 = binding;
                if (fragmentReviseIdCardBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding7 = null;
                }
                // Hides both upload hint overlays, since both image views now have content.
                fragmentReviseIdCardBinding7.layoutPositiveHint.setVisibility(View.GONE);
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding8 = binding;
                if (fragmentReviseIdCardBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding8 = null;
                }
                fragmentReviseIdCardBinding8.layoutNegativeHint.setVisibility(View.GONE);
                // A null is_long counts as long-term, and only an explicit 0 takes the dated
                // branch. For example, is_long 0 shows id_card_valid_time and sets the long flag
                // to 0, while is_long 1 or null stores 长期 with flag 1 and keeps the date text
                // unchanged.
                Integer is_long = apply_info.getIs_long();
                if (is_long == null || is_long.intValue() != 0) {
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding9 = binding;
                    if (fragmentReviseIdCardBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding9 = null;
                    }
                    fragmentReviseIdCardBinding9.tvLongTerm.setTextColor(getResources().getColor(R.color.main_color));
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding10 = binding;
                    if (fragmentReviseIdCardBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding10 = null;
                    }
                    fragmentReviseIdCardBinding10.tvEffectiveTime.setTextColor(getResources().getColor(R.color.date_text_gray));
                    idCardModel.setIdCardEffectiveYear("长期");
                    idCardModel.setIdCardTimeIsLong("1");
                } else {
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding11 = binding;
                    if (fragmentReviseIdCardBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding11 = null;
                    }
                    fragmentReviseIdCardBinding11.tvEffectiveTime.setTextColor(getResources().getColor(R.color.main_color));
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding12 = binding;
                    if (fragmentReviseIdCardBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding12 = null;
                    }
                    fragmentReviseIdCardBinding12.tvLongTerm.setTextColor(getResources().getColor(R.color.date_text_gray));
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding13 = binding;
                    if (fragmentReviseIdCardBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding13 = null;
                    }
                    fragmentReviseIdCardBinding13.tvEffectiveTime.setText(apply_info.getId_card_valid_time());
                    idCardModel.setIdCardEffectiveYear(apply_info.getId_card_valid_time());
                    idCardModel.setIdCardTimeIsLong("0");
                }
                // Status 0 swaps the submit view for tvPendingMessage; any other status shows the
                // submit view and hides the pending one.
                if (applyStatus == 0) {
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding14 = binding;
                    if (fragmentReviseIdCardBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding14 = null;
                    }
                    fragmentReviseIdCardBinding14.tvSubmitMessage.setVisibility(View.GONE);
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding15 = binding;
                    if (fragmentReviseIdCardBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding15 = null;
                    }
                    fragmentReviseIdCardBinding15.tvPendingMessage.setVisibility(View.VISIBLE);
                } else {
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding16 = binding;
                    if (fragmentReviseIdCardBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding16 = null;
                    }
                    fragmentReviseIdCardBinding16.tvSubmitMessage.setVisibility(View.VISIBLE);
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding17 = binding;
                    if (fragmentReviseIdCardBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding17 = null;
                    }
                    fragmentReviseIdCardBinding17.tvPendingMessage.setVisibility(View.GONE);
                }
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding18 = binding;
                if (fragmentReviseIdCardBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    fragmentReviseIdCardBinding2 = fragmentReviseIdCardBinding18;
                }
                fragmentReviseIdCardBinding2.tvReturnText.setText(apply_info.getReturn_text());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses only the first picked item, and an empty list does nothing. pictureSide picks which
     * model path and image view receive the file. The presenter is then asked to recognise that
     * side, "0" for front and "1" for back, and the matching hint overlay is hidden. Any
     * pictureSide other than 0 or 1 does nothing. The stored local path is what later makes
     * uploadPictures upload this picture.
     */
    public final void handleSelectedMedia(ArrayList<LocalMedia> result) {
        if (result.size() != 0) {
            LocalMedia media = result.get(0);
            FragmentReviseIdCardBinding fragmentReviseIdCardBinding = null;
            // A null media leaves path null, which fails the non-null check on the model path
            // below.
            String path = media != null ? media.getAvailablePath() : null;
            int side = pictureSide;
            if (side != 0) {
                if (side == 1) {
                    idCardModel.setIdCardNegativePicturePath(path);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(path);
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding2 = binding;
                    if (fragmentReviseIdCardBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding2 = null;
                    }
                    requestBuilder.into(fragmentReviseIdCardBinding2.ivIdCardNegative);
                    IdCardPresenter idCardPresenter = presenter;
                    if (idCardPresenter != null) {
                        String str = userId;
                        // Throws if loadData found no stored userId.
                        Intrinsics.checkNotNull(str);
                        String idCardNegativePicturePath = idCardModel.getIdCardNegativePicturePath();
                        Intrinsics.checkNotNullExpressionValue(idCardNegativePicturePath, "idCardModel.idCardNegativePicturePath");
                        idCardPresenter.detectIdCard(str, "1", idCardNegativePicturePath);
                    }
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding3 = binding;
                    if (fragmentReviseIdCardBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        fragmentReviseIdCardBinding = fragmentReviseIdCardBinding3;
                    }
                    fragmentReviseIdCardBinding.layoutNegativeHint.setVisibility(View.GONE);
                }
            } else {
                // Front side: the path goes into the model, Glide shows the local file, and
                // recognition is requested with side "0".
                idCardModel.setIdCardPositivePicturePath(path);
                RequestBuilder<Drawable> requestBuilder2 = Glide.with(this).load(path);
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding4 = binding;
                if (fragmentReviseIdCardBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding4 = null;
                }
                requestBuilder2.into(fragmentReviseIdCardBinding4.ivIdCardPositive);
                IdCardPresenter idCardPresenter2 = presenter;
                if (idCardPresenter2 != null) {
                    String currentUserId = userId;
                    Intrinsics.checkNotNull(currentUserId);
                    String idCardPositivePicturePath = idCardModel.getIdCardPositivePicturePath();
                    Intrinsics.checkNotNullExpressionValue(idCardPositivePicturePath, "idCardModel.idCardPositivePicturePath");
                    idCardPresenter2.detectIdCard(currentUserId, "0", idCardPositivePicturePath);
                }
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding5 = binding;
                if (fragmentReviseIdCardBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    fragmentReviseIdCardBinding = fragmentReviseIdCardBinding5;
                }
                fragmentReviseIdCardBinding.layoutPositiveHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses a recognition answer. With code 1, a data.id_card_side of 0 supplies name and idcard,
     * and any other side supplies begin_time and end_time. Each pair is passed to fillIdCardInfo
     * with the other pair empty, so existing values stay. optString yields an empty string for a
     * missing key, which fillIdCardInfo skips. A missing data object or bad JSON ends in the catch
     * with no feedback.
     */
    public final void handleOcrResult(String result) {
        try {
            JSONObject resultJSONObject = new JSONObject(result);
            if (resultJSONObject.optInt("code") == 1) {
                JSONObject jsonResult = resultJSONObject.optJSONObject("data");
                if (jsonResult.optInt("id_card_side") == 0) {
                    int idCardSide = jsonResult.optInt("id_card_side");
                    String optString = jsonResult.optString("name");
                    Intrinsics.checkNotNullExpressionValue(optString, "jsonResult.optString(\"name\")");
                    String optString2 = jsonResult.optString("idcard");
                    Intrinsics.checkNotNullExpressionValue(optString2, "jsonResult.optString(\"idcard\")");
                    fillIdCardInfo(idCardSide, optString, optString2, "", "");
                    return;
                }
                int idCardSide2 = jsonResult.optInt("id_card_side");
                String optString3 = jsonResult.optString("begin_time");
                Intrinsics.checkNotNullExpressionValue(optString3, "jsonResult.optString(\"begin_time\")");
                String optString4 = jsonResult.optString("end_time");
                Intrinsics.checkNotNullExpressionValue(optString4, "jsonResult.optString(\"end_time\")");
                fillIdCardInfo(idCardSide2, "", "", optString3, optString4);
                return;
            }
            // Any code other than 1 shows the server's info text in an error dialog.
            String optString5 = resultJSONObject.optString("info");
            Intrinsics.checkNotNullExpressionValue(optString5, "resultJSONObject.optString(\"info\")");
            showErrorDialog(optString5);
        } catch (Exception e) {
        }
    }

    /**
     * Re-enables the submit view whatever the outcome, then shows a dialog. The response code is
     * passed as the dialog mode, so only code 1 finishes the activity with RESULT_OK on confirm. A
     * missing code reads as -1. Malformed JSON throws back to onSuccess, which hides loading and
     * calls onError.
     */
    public final void handleSubmitResult(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding = binding;
        if (fragmentReviseIdCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentReviseIdCardBinding = null;
        }
        fragmentReviseIdCardBinding.tvSubmitMessage.setEnabled(true);
        if (jsonObject.optInt("code", -1) == 1) {
            showSubmitDialog("提交成功", jsonObject.optInt("code", -1));
            return;
        }
        String optString = jsonObject.optString("info");
        Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(\"info\")");
        showSubmitDialog(optString, jsonObject.optInt("code", -1));
    }

    /**
     * Final upload step before submit. On code 1 it stores data.pic_id as the back picture id and
     * submits the whole model; otherwise it hides loading and toasts the info text. getJSONObject
     * throws when data is missing, which lands in the catch, hides loading and reports an error.
     */
    public final void handleNegativeUploadResult(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            if (jsonResult.optInt("code", -1) == 1) {
                JSONObject data = jsonResult.getJSONObject("data");
                idCardModel.setIdCardNegativePictureId(data.optString("pic_id"));
                IdCardPresenter idCardPresenter = presenter;
                if (idCardPresenter != null) {
                    idCardPresenter.submitIdCard(idCardModel);
                    return;
                }
                return;
            }
            hideLoading();
            ToastUtils.show(requireActivity(), jsonResult.optString("info"));
        } catch (Exception e) {
            hideLoading();
            onError();
        }
    }

    /**
     * First upload step when a front picture was picked. On code 1 it stores the front pic_id,
     * then uploads the back picture if a local back path exists, or submits straight away when the
     * back picture came from the server. Example: a new front with a server back gives a front
     * upload, then a submit. Any failure hides loading.
     */
    public final void handlePositiveUploadResult(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            if (jsonResult.optInt("code", -1) != 1) {
                hideLoading();
                ToastUtils.show(requireActivity(), jsonResult.optString("info"));
            } else {
                JSONObject data = jsonResult.getJSONObject("data");
                idCardModel.setIdCardPositivePictureId(data.optString("pic_id"));
                // The negative path is checked again here because uploadPictures only started with
                // the front picture.
                if (!TextUtils.isEmpty(idCardModel.getIdCardNegativePicturePath())) {
                    IdCardPresenter idCardPresenter = presenter;
                    if (idCardPresenter != null) {
                        idCardPresenter.uploadBackImage(idCardModel.getIdCardNegativePicturePath());
                    }
                } else {
                    IdCardPresenter idCardPresenter2 = presenter;
                    if (idCardPresenter2 != null) {
                        idCardPresenter2.submitIdCard(idCardModel);
                    }
                }
            }
        } catch (Exception e) {
            hideLoading();
            onError();
        }
    }

    /**
     * Asks for camera and storage-read access in one request; the single combined answer goes to
     * onCameraPermissionResult with this fragment.
     */
    public final void requestCameraPermission() {
        ReviseIdCardFragment fragment = this;
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> onCameraPermissionResult(fragment, granted));
    }

    /**
     * Dispatches by HttpModel type: 0 to handleIdCardInfo, 1 to handleOcrResult, 2 to
     * handleNegativeUploadResult, 3 to handlePositiveUploadResult and 4 to handleSubmitResult. A
     * null model, a null type or any other value is ignored. Only the submit handler declares
     * JSONException, so it alone is wrapped here; the others catch their own exceptions.
     */
    @Override
    public void onSuccess(HttpModel t) {
        Integer type;
        if (t != null) {
            type = t.getType();
        } else {
            type = null;
        }
        if (type == null || type.intValue() != 0) {
            if (type == null || type.intValue() != 1) {
                if (type == null || type.intValue() != 2) {
                    if (type == null || type.intValue() != 3) {
                        if (type != null && type.intValue() == 4) {
                            String result = t.getResult();
                            Intrinsics.checkNotNullExpressionValue(result, "t.result");
                            try {
                                handleSubmitResult(result);
                            } catch (JSONException e) {
                                hideLoading();
                                onError();
                            }
                            return;
                        }
                        return;
                    }
                    String result2 = t.getResult();
                    Intrinsics.checkNotNullExpressionValue(result2, "t.result");
                    handlePositiveUploadResult(result2);
                    return;
                }
                String result3 = t.getResult();
                Intrinsics.checkNotNullExpressionValue(result3, "t.result");
                handleNegativeUploadResult(result3);
                return;
            }
            String result4 = t.getResult();
            Intrinsics.checkNotNullExpressionValue(result4, "t.result");
            handleOcrResult(result4);
            return;
        }
        String result5 = t.getResult();
        Intrinsics.checkNotNullExpressionValue(result5, "t.result");
        handleIdCardInfo(result5);
    }

    public void onLoadComplete() {
    }

    /**
     * Confirm-only dialog with an EmptyCallback, so either button just closes it. Touching outside
     * does not dismiss it.
     */
    public final void showErrorDialog(String message) {
        new ConfirmMessageDialogFragment(message).setCanceledOnTouchOutside(false).setCallback(new EmptyCallback()).show(getChildFragmentManager(), "confirmMessageDialog");
    }

    /**
     * mode carries the response code into ReturnResultCallback, where confirming with 1 sets
     * RESULT_OK and finishes the activity. This dialog can also be dismissed by touching outside.
     */
    public final void showSubmitDialog(String content, int mode) {
        Intrinsics.checkNotNullParameter(content, "content");
        new ConfirmMessageDialogFragment(content).setCanceledOnTouchOutside(true).setCallback(new ReturnResultCallback(mode, this)).show(getChildFragmentManager(), "submitMessageDialog");
    }

    /**
     * Hides the keyboard and opens a year-month-day picker set to date, or to now if date is null.
     * The picker has no range limit and cannot be cancelled by an outside tap. The picked date
     * goes to onDatePicked with type, 0 for start and 1 for expiry.
     */
    public final void showDatePicker(String tvTitle, int type, Date date) {
        KeyboardUtils.hideKeyboard(requireActivity());
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        ReviseIdCardFragment fragment = this;
        new com.bigkoo.pickerview.builder.TimePickerBuilder(requireContext(), (pickedDate, view) -> onDatePicked(type, fragment, pickedDate, view)).setType(new boolean[]{true, true, true, false, false, false}).setTitleText(tvTitle).setCancelText("取消").setSubmitText("确定").setTitleColor(getResources().getColor(R.color.app_button_orange)).setSubmitColor(getResources().getColor(R.color.primary)).setCancelColor(getResources().getColor(R.color.hint_text_gray)).setTitleSize(14).setSubCalSize(14).setRangDate(null, null).setOutSideCancelable(false).isCyclic(false).setLineSpacingMultiplier(2.0f).setDividerColor(getResources().getColor(R.color.accent_red)).setTextColorCenter(-16777216).setContentTextSize(16).setDate(cal).setTitleBgColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.white)).setLabel("年", "月", "日", null, null, null).isDialog(false).build().show();
    }

    /**
     * Type 0 stores and shows the start date. Any other type is treated as expiry and sets the
     * long flag to 0, so validateAndSubmit then requires the expiry date. Both paths format the
     * date with KeyboardUtils.formatDate, so the stored text and the shown text match.
     */
    public static final void onDatePicked(int type, ReviseIdCardFragment fragment, Date date, View v) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding2;
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding3 = null;
        if (type == 0) {
            fragment.idCardModel.setIdCardStartTime(KeyboardUtils.formatDate(date));
            fragmentReviseIdCardBinding2 = fragment.binding;
            if (fragmentReviseIdCardBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                fragmentReviseIdCardBinding3 = fragmentReviseIdCardBinding2;
            }
            fragmentReviseIdCardBinding3.tvStartTime.setText(KeyboardUtils.formatDate(date));
            return;
        }
        fragment.idCardModel.setIdCardTimeIsLong("0");
        fragment.idCardModel.setIdCardEffectiveYear(KeyboardUtils.formatDate(date));
        fragmentReviseIdCardBinding2 = fragment.binding;
        if (fragmentReviseIdCardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentReviseIdCardBinding2 = null;
        }
        fragmentReviseIdCardBinding2.tvEffectiveTime.setText(KeyboardUtils.formatDate(date));
    }

    /**
     * Checks fields in order and stops at the first failure with a toast: the front picture (local
     * path or server URL), the back picture, name, number, start date, and then an expiry date
     * only when the long flag is the string 0. Any other flag, including null, skips the expiry
     * check. For example, flag 1 with an empty expiry passes, while flag 0 with an empty expiry is
     * rejected. Passing all checks leads to uploadPictures.
     */
    public final void validateAndSubmit() {
        if (TextUtils.isEmpty(idCardModel.getIdCardPositivePicturePath()) && TextUtils.isEmpty(idCardModel.getIdCardPositivePictureUrl())) {
            ToastUtils.show(requireContext(), "请提交身份证照片人像面");
        } else if (TextUtils.isEmpty(idCardModel.getIdCardNegativePicturePath()) && TextUtils.isEmpty(idCardModel.getIdCardNegativePictureUrl())) {
            ToastUtils.show(requireContext(), "请提交身份证照片国徽面");
        } else if (TextUtils.isEmpty(idCardModel.getIdCardName())) {
            ToastUtils.show(requireContext(), "请输入身份证名称");
        } else if (TextUtils.isEmpty(idCardModel.getIdCardNumber())) {
            ToastUtils.show(requireContext(), "请输入身份证号码");
        } else if (TextUtils.isEmpty(idCardModel.getIdCardStartTime())) {
            ToastUtils.show(requireContext(), "请选择身份证开始时间");
        } else if ("0".equals(idCardModel.getIdCardTimeIsLong()) && TextUtils.isEmpty(idCardModel.getIdCardEffectiveYear())) {
            ToastUtils.show(requireContext(), "请选择身份证到期时间");
        } else {
            uploadPictures();
        }
    }

    /**
     * Starts the upload chain at the first local picture: the front path first, else the back
     * path, else no upload and a direct submit. Pictures known only by a server URL are never
     * uploaded, and their ids from handleIdCardInfo are reused in the submit.
     */
    public final void uploadPictures() {
        if (!TextUtils.isEmpty(idCardModel.getIdCardPositivePicturePath())) {
            IdCardPresenter idCardPresenter = presenter;
            if (idCardPresenter != null) {
                idCardPresenter.uploadFaceImage(idCardModel.getIdCardPositivePicturePath());
            }
        } else if (!TextUtils.isEmpty(idCardModel.getIdCardNegativePicturePath())) {
            IdCardPresenter idCardPresenter2 = presenter;
            if (idCardPresenter2 != null) {
                idCardPresenter2.uploadBackImage(idCardModel.getIdCardNegativePicturePath());
            }
        } else {
            IdCardPresenter idCardPresenter3 = presenter;
            if (idCardPresenter3 != null) {
                idCardPresenter3.submitIdCard(idCardModel);
            }
        }
    }

    @Override
    public void showLoading() {
        // Skipped before loadData or while already showing, so repeated calls never show the
        // dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            LoadingDialog loadingDialog2 = loadingDialog;
            Intrinsics.checkNotNull(loadingDialog2);
            loadingDialog2.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            LoadingDialog loadingDialog2 = loadingDialog;
            Intrinsics.checkNotNull(loadingDialog2);
            loadingDialog2.dismiss();
        }
    }

    /**
     * Toasts a generic network error and re-enables the submit view so the user can try again.
     */
    @Override
    public void onError() {
        ToastUtils.show(requireContext(), "网络请求出错，请重试~");
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding = binding;
        if (fragmentReviseIdCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentReviseIdCardBinding = null;
        }
        fragmentReviseIdCardBinding.tvSubmitMessage.setEnabled(true);
    }

    /**
     * Compares the clicked view's id with each bound view in turn. With applyStatus 0, every
     * matching branch does nothing. The picture views set pictureSide before the permission
     * request, tvLongTerm selects long-term in the model and in the colours, tvEffectiveTime
     * highlights itself and opens the expiry picker, and tvStartTime opens the start picker.
     */
    @Override
    public void onClick(View v) {
        Integer id = null;
        if (v != null) {
            id = Integer.valueOf(v.getId());
        }
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding = binding;
        FragmentReviseIdCardBinding fragmentReviseIdCardBinding2 = null;
        if (fragmentReviseIdCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentReviseIdCardBinding = null;
        }
        int id2 = fragmentReviseIdCardBinding.ivIdCardPositive.getId();
        if (id != null && id.intValue() == id2) {
            if (applyStatus != 0) {
                pictureSide = 0;
                requestCameraPermission();
            }
        } else {
            FragmentReviseIdCardBinding fragmentReviseIdCardBinding3 = binding;
            if (fragmentReviseIdCardBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentReviseIdCardBinding3 = null;
            }
            int id3 = fragmentReviseIdCardBinding3.ivIdCardNegative.getId();
            if (id != null && id.intValue() == id3) {
                if (applyStatus != 0) {
                    pictureSide = 1;
                    requestCameraPermission();
                }
            } else {
                FragmentReviseIdCardBinding fragmentReviseIdCardBinding4 = binding;
                if (fragmentReviseIdCardBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentReviseIdCardBinding4 = null;
                }
                int id4 = fragmentReviseIdCardBinding4.tvLongTerm.getId();
                if (id != null && id.intValue() == id4) {
                    if (applyStatus != 0) {
                        FragmentReviseIdCardBinding fragmentReviseIdCardBinding5 = binding;
                        if (fragmentReviseIdCardBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            fragmentReviseIdCardBinding5 = null;
                        }
                        // Long-term is set on the model only; the date text already in
                        // tvEffectiveTime is left as it was.
                        fragmentReviseIdCardBinding5.tvLongTerm.setTextColor(getResources().getColor(R.color.main_color));
                        FragmentReviseIdCardBinding fragmentReviseIdCardBinding6 = binding;
                        if (fragmentReviseIdCardBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            fragmentReviseIdCardBinding2 = fragmentReviseIdCardBinding6;
                        }
                        fragmentReviseIdCardBinding2.tvEffectiveTime.setTextColor(getResources().getColor(R.color.date_text_gray));
                        idCardModel.setIdCardEffectiveYear("长期");
                        idCardModel.setIdCardTimeIsLong("1");
                    }
                } else {
                    FragmentReviseIdCardBinding fragmentReviseIdCardBinding7 = binding;
                    if (fragmentReviseIdCardBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentReviseIdCardBinding7 = null;
                    }
                    int id5 = fragmentReviseIdCardBinding7.tvEffectiveTime.getId();
                    if (id != null && id.intValue() == id5) {
                        if (applyStatus != 0) {
                            FragmentReviseIdCardBinding fragmentReviseIdCardBinding8 = binding;
                            if (fragmentReviseIdCardBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                fragmentReviseIdCardBinding8 = null;
                            }
                            // Only the colours change here. The model keeps its long flag until a
                            // date is actually picked, so cancelling the picker leaves long-term
                            // in effect.
                            fragmentReviseIdCardBinding8.tvEffectiveTime.setTextColor(getResources().getColor(R.color.main_color));
                            FragmentReviseIdCardBinding fragmentReviseIdCardBinding9 = binding;
                            if (fragmentReviseIdCardBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            } else {
                                fragmentReviseIdCardBinding2 = fragmentReviseIdCardBinding9;
                            }
                            fragmentReviseIdCardBinding2.tvLongTerm.setTextColor(getResources().getColor(R.color.date_text_gray));
                            // The picker opens at today, not at any date already chosen.
                            showDatePicker("选择到期时间", 1, new Date());
                        }
                    } else {
                        FragmentReviseIdCardBinding fragmentReviseIdCardBinding10 = binding;
                        if (fragmentReviseIdCardBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            fragmentReviseIdCardBinding10 = null;
                        }
                        int id6 = fragmentReviseIdCardBinding10.tvStartTime.getId();
                        if (id != null && id.intValue() == id6) {
                            if (applyStatus != 0) {
                                showDatePicker("选择开始时间", 0, new Date());
                            }
                        } else {
                            FragmentReviseIdCardBinding fragmentReviseIdCardBinding11 = binding;
                            if (fragmentReviseIdCardBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            } else {
                                fragmentReviseIdCardBinding2 = fragmentReviseIdCardBinding11;
                            }
                            int id7 = fragmentReviseIdCardBinding2.tvSubmitMessage.getId();
                            if (id != null) {
                                int intValue = id.intValue();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * newInstance builds a fragment with no arguments; the marker constructor only delegates to
     * the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public final ReviseIdCardFragment newInstance() {
            return new ReviseIdCardFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
