/*
 * Shows an app-update prompt built from a ProgressStepsBinding, downloads the new package and
 * installs it. The update dialog hands download parameters to the host through
 * updateCallback.onConfirm, and the host reports progress back through the DownloadCallback
 * returned by getListener. The listener's callbacks post their view changes to the views they
 * touch. They also fill in downFilePath, rangeIndex, baseProgress and apkFile, which a later
 * retry, progress update or install reads. Non-forced updates get an exit button. Forced updates
 * instead get a store button on the listed device brands.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.ProgressStepsBinding;

import callback.DialogCallback;

import click.ViewClickHelper;

import com.weltavel.towncashierdesk.activity.HelpCenterActivity;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.NumberProgressBar;
import com.tbruyelle.rxpermissions3.RxPermissions;

import kotlin.Unit;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import net.UriUtils;

import util.ApkInstaller;
import app.screenshot.DecimalMath;

public final class ShowUpdateDialogFragment extends DialogFragment {
    /**
     * Only the value "0" means optional; any other value, including the null set by the no-arg
     * constructor, takes the forced-update layout.
     */
    public final String isForceUpdate;
    public final String versionName;
    public final String updateMessage;
    /**
     * Read once in onCreateDialog, so changing it after the dialog is built has no effect.
     */
    public int themeResId = R.style.CommonDialogTheme;
    /**
     * Applied in onCreateDialog, so setCancelableOnTouchOutside must be called before the dialog
     * is shown.
     */
    public boolean cancelableOnTouchOutside;
    public DialogCallback updateCallback;


    public ProgressStepsBinding binding;
    /**
     * Stays empty until onFileSaved reports a path; startDownload sends it so the host can
     * continue into the same file.
     */
    public String downFilePath = "";
    /**
     * Set only by onComplete; the install button does nothing but show its toast while this is
     * null.
     */
    public File apkFile;


    /**
     * Last value from onRangeUpdated, sent as a string by startDownload; 0 before any report.
     */
    public long rangeIndex;
    /**
     * Holds the first total seen by updateProgress; a later, smaller total marks a resumed
     * download.
     */
    public long lastProgress;
    /**
     * Bar position captured in onStart, which the resumed-download branch of updateProgress scales
     * from.
     */
    public long baseProgress;


    public ShowUpdateDialogFragment() {
        // Delegates with all three values null, which yields the forced-update layout and no
        // description text.
        this(null, null, null);
    }

    public ShowUpdateDialogFragment(String isForceUpdate, String versionName, String updateMessage) {
        this.isForceUpdate = isForceUpdate;
        this.versionName = versionName;
        this.updateMessage = updateMessage;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Must run before setupViews, which reads and wires every view through this binding.
        binding = ProgressStepsBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        if (binding != null && binding.getRoot() != null) {
            View view = binding.getRoot();
            ViewParent parent = view.getParent();
            // Detaches the root from any earlier parent; an AlertDialog cannot take a view that
            // already has one.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
            builder.setView(view);
        }
        setupViews();
        AlertDialog dialog = builder.create();
        // With cancel turned off and the back key consumed, the dialog closes only through
        // dismiss(), from the exit button or from the host.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Consume the back key so the dialog cannot be closed with it
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == 4);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener here stops late download callbacks from reaching views that are
        // gone; hosts must fetch it again through getListener.
        listener = null;
    }

    public final DownloadCallback getListener() {
        return this.listener;
    }


    /**
     * Fills in the version labels and description, picks the button set for forced or optional
     * updates, and attaches every click handler. The same permission-then-download path serves
     * both the download button and the retry label.
     */
    public final void setupViews() {
        if (binding != null) {
            TextView deviceVersion = binding.deviceVersionText;
            if (deviceVersion != null) {
                deviceVersion.setText("V" + KeyboardUtils.getVersionName(getContext()));
            }

            TextView updateVersionNumber = binding.updateVersionText;
            if (updateVersionNumber != null) {
                updateVersionNumber.setText("V" + versionName);
            }

            if (!TextUtils.isEmpty(updateMessage)) {
                TextView updateDesc = binding.updateDescText;
                if (updateDesc != null) {
                    updateDesc.setText(this.updateMessage);
                }
            }
            // In the optional case the store button's visibility is left as the layout defines it.
            if ("0".equals(isForceUpdate)) {
                View divider = binding.divider;
                if (divider != null) {
                    divider.setVisibility(View.VISIBLE);
                }
                TextView exitButton = binding.exitButton;
                if (exitButton != null) {
                    exitButton.setVisibility(View.VISIBLE);
                }
            } else {
                View divider = binding.divider;
                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }
                TextView exitButton = binding.exitButton;
                if (exitButton != null) {
                    exitButton.setVisibility(View.GONE);
                }
                TextView openAppMarket = binding.appMarketButton;
                if (openAppMarket != null) {
                    // Only the brands listed in getBrandVisibility get the store button.
                    openAppMarket.setVisibility(getBrandVisibility(requireContext()));
                }
            }
            if (binding != null) {
                TextView exitButton = binding.exitButton;
                if (exitButton != null) {
                    exitButton.setOnClickListener(v -> {
                        if (updateCallback != null) {
                            // Kotlin default-argument call of the callback's cancel method
                            updateCallback.onCancel(null);
                        }
                        dismiss();
                    });
                }
            }
            if (binding != null) {
                TextView openAppMarket = binding.appMarketButton;
                if (openAppMarket != null) {
                    openAppMarket.setOnClickListener(v -> {
                        openAppMarket(requireContext());
                    });
                }
            }
            if (binding != null) {
                TextView viewHelpText = binding.helpText;
                if (viewHelpText != null) {
                    viewHelpText.setOnClickListener(v -> {
                        // The host activity's own intent factory builds the help screen intent.
                        Intent intent = HelpCenterActivity.Companion.newIntent(requireActivity(), "30");
                        startActivity(intent);
                    });
                }
            }

            if (binding != null) {
                TextView downloadButton = binding.downloadButton;
                if (downloadButton != null) {
                    downloadButton.setOnClickListener(v -> {
                        // Below API 29 the storage permissions are requested at runtime first; if
                        // they are denied, nothing happens and the dialog stays as it is.
                        if (Build.VERSION.SDK_INT < 29) {
                            RxPermissions rxPermission = new RxPermissions(this);
                            rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startDownload();
                                        }
                                    });
                        } else {
                            startDownload();
                        }
                    });
                }
            }
            if (binding != null) {
                TextView installButton = binding.installButton;
                if (installButton != null) {
                    installButton.setOnClickListener(v -> {
                        Toast.makeText(getContext(), "正在安装中，请等待", Toast.LENGTH_SHORT).show();
                        if (apkFile != null) {
                            // Runs the same install step that onComplete already ran, so the user
                            // can try again after leaving the installer.
                            ApkInstaller.install(apkFile, requireActivity());
                        }
                    });
                }
            }
            if (binding != null) {
                TextView retryLabel = binding.retryText;
                if (retryLabel != null) {
                    // ViewClickHelper takes a Kotlin function, so the lambda must return
                    // Unit.INSTANCE.
                    ViewClickHelper.INSTANCE.bind(retryLabel, it -> {
                        if (Build.VERSION.SDK_INT < 29) {
                            new RxPermissions(this)
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startDownload();
                                        }
                                    });
                        } else {
                            startDownload();
                        }
                        return Unit.INSTANCE;
                    });
                }
            }

        }
    }

    public final void openAppMarket(@NonNull Context context) {
        Intent marketIntent;
        String packName = context.getPackageName();
        String brand = Build.BRAND.toLowerCase();
        switch (brand) {
            case "huawei":
            case "honor":
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
                marketIntent.setPackage("com.huawei.appmarket");
                break;

            case "xiaomi":
            case "redmi":
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
                marketIntent.setPackage("com.xiaomi.market");
                break;

            case "oneplus":
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
                marketIntent.setPackage("com.oneplus.market");
                break;

            case "vivo":
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
                marketIntent.setPackage("com.bbk.appstore");
                break;

            case "oppo":
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
                marketIntent.setPackage("com.oppo.market");
                break;

            case "iqoo":
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
                marketIntent.setPackage("com.vivo.appstore");
                break;

            default:
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
                break;
        }

        // Checking resolution first shows a toast instead of letting startActivity throw when no
        // store handles the link.
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(marketIntent);
        } else {
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must list the same brands as openAppMarket's specific cases, so the button shows only where
     * a known store is targeted.
     */
    public final int getBrandVisibility(@NonNull Context context) {
        String brand = Build.BRAND.toLowerCase();
        return switch (brand) {
            case "huawei", "honor", "xiaomi", "redmi", "oneplus", "vivo", "oppo", "iqoo" ->
                    View.VISIBLE;
            default -> View.GONE;
        };
    }

    @NonNull
    public final ShowUpdateDialogFragment setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    @NonNull
    public final DialogFragment setUpdateCallback(@NonNull DialogCallback callback) {
        this.updateCallback = callback;
        return this;
    }

    /**
     * Host-facing receiver for download events. View changes go through post, so they run on the
     * UI thread even when the host reports from another thread.
     */
    public DownloadCallback listener = new DownloadCallback() {
        private static void showLabelsAfterComplete(@NonNull ShowUpdateDialogFragment fragment) {
            TextView installButton = fragment.binding != null ? fragment.binding.installButton : null;
            if (installButton != null) {
                installButton.setVisibility(View.VISIBLE);
            }
            TextView helpLabel = fragment.binding != null ? fragment.binding.helpText : null;
            if (helpLabel != null) {
                helpLabel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete(@Nullable Uri fileUri) {
            // A null Uri is ignored, leaving the install button hidden and apkFile unchanged.
            if (fileUri == null) {
                return;
            }
            Log.e("logzz", "打印调用complete几次");
            apkFile = UriUtils.toFile(fileUri);
            // Installs as soon as the file arrives; requireNonNull throws if UriUtils.toFile
            // returns null.
            ApkInstaller.install(Objects.requireNonNull(apkFile), requireActivity());

            if (binding != null) {
                TextView installButton = binding.installButton;
                if (installButton != null) {
                    // Showing the install and help labels lets the user start the install again or
                    // get help after the first attempt.
                    installButton.post(() -> showLabelsAfterComplete(ShowUpdateDialogFragment.this));
                }
            }
        }

        @Override
        public void onProgress(long downloaded, long total) {
            if (binding != null) {
                View progressView = binding.progressBar;
                if (progressView != null) {
                    progressView.post(() -> updateProgress(ShowUpdateDialogFragment.this, downloaded, total));
                }
            }
        }

        private static void showRetryLabel(@NonNull ShowUpdateDialogFragment fragment) {
            TextView retryDownloadLabel = fragment.binding != null ? fragment.binding.retryText : null;
            if (retryDownloadLabel != null) {
                retryDownloadLabel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStart(String url) {
            if (binding != null) {
                NumberProgressBar progressBar = binding.progressBar;
                if (progressBar != null) {
                    int currentProgress = progressBar.getProgress();
                    // Snapshotting the bar here gives updateProgress the point a resumed download
                    // continues from.
                    baseProgress = currentProgress;
                }
            }

            if (binding != null) {
                TextView retryDownloadLabel = binding.retryText;
                if (retryDownloadLabel != null) {
                    // The retry label becomes visible as each download starts, so the user can
                    // restart it with the saved path and range.
                    retryDownloadLabel.post(() -> showRetryLabel(ShowUpdateDialogFragment.this));
                }
            }
        }

        @Override
        public void onFileSaved(@NonNull String path) {
            downFilePath = path;
        }

        @Override
        public void onReset(long value) {
            if (binding != null) {
                View progressView = binding.progressBar;
                if (progressView != null) {
                    // Clears the bar and hides the retry label, after which baseProgress becomes 0
                    // at the next onStart.
                    progressView.post(() -> resetProgress(ShowUpdateDialogFragment.this));
                }
            }
        }

        private static void resetProgress(@NonNull ShowUpdateDialogFragment fragment) {
            if (fragment.binding != null) {
                NumberProgressBar progressBar = fragment.binding.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            }
            TextView retryDownloadLabel = fragment.binding != null ? fragment.binding.retryText : null;
            if (retryDownloadLabel != null) {
                retryDownloadLabel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRangeUpdated(Long rangeIndex) {
            // Unboxes the Long, so a null value would throw here.
            ShowUpdateDialogFragment.this.rangeIndex = rangeIndex;
        }

        // The first call records total in lastProgress. Say the first total is 1000 and a resumed
        // download later reports a total of 600. Because 1000 > 600, the bar shows baseProgress
        // plus downloaded, run through DecimalMath, across the 100 - baseProgress share still
        // left. With baseProgress 40, that share is 60. Otherwise downloaded goes to the bar as it
        // is.
        private static void updateProgress(@NonNull ShowUpdateDialogFragment fragment, long downloaded, long total) {
            if (fragment.lastProgress == 0) {
                fragment.lastProgress = total;
            }
            // A resumed download reports progress relative to the remaining part
            if (fragment.lastProgress > total) {
                int displayProgress = (int) (fragment.baseProgress
                        + DecimalMath.multiply(DecimalMath.divide(downloaded, 100.0), 100 - fragment.baseProgress));
                if (fragment.binding != null) {
                    NumberProgressBar progressBar = fragment.binding.progressBar;
                    if (progressBar != null) {
                        progressBar.setProgress(displayProgress);
                    }
                }
            } else {
                if (fragment.binding != null) {
                    NumberProgressBar progressBar = fragment.binding.progressBar;
                    if (progressBar != null) {
                        progressBar.setProgress((int) downloaded);
                    }
                }
            }

        }
    };

    /**
     * Swaps the description for the progress bar, then asks the host to start through
     * updateCallback. The saved file path and range index are passed so a retry can continue
     * rather than start over.
     */
    public final void startDownload() {
        if (binding != null) {
            ViewGroup contentLayout = binding.contentLayout;
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            NumberProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        HashMap<String, String> downloadParams = new HashMap<>();
        downloadParams.put("downFilePath", downFilePath);
        downloadParams.put("rangeIndex", String.valueOf(rangeIndex));
        if (updateCallback != null) {
            // With no callback set, the view still switches to the progress bar but no download
            // begins.
            updateCallback.onConfirm(downloadParams);
        }
    }

    /**
     * All six methods are called by the host; this class only implements them in listener.
     */
    public interface DownloadCallback {
        void onComplete(Uri fileUri);

        void onProgress(long downloaded, long total);

        void onStart(String url);

        void onFileSaved(String path);

        void onReset(long value);

        void onRangeUpdated(Long rangeIndex);
    }
}
