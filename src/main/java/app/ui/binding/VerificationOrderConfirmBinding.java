/*
 * Binds the item_card_3 layout, whose root must be a LinearLayout, to a title bar, three icons and
 * two labels. Each of these views is also reachable under a second field name. inflate builds the
 * tree and passes its root to bind. bind looks up nine ids in a fixed order and throws a
 * NullPointerException naming the first absent one. The constructor stores each bound view twice,
 * once under its lookup-side name and once under an alias, so both names always hold the same
 * object.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class VerificationOrderConfirmBinding {
	@NonNull
	public final LinearLayout rootView;

	/**
	 * Bound from title_bar, and must be a ConstraintLayout.
	 */
	@NonNull
	public final ConstraintLayout item;

	/**
	 * ivSortAsc comes from icon_left, ivSortDsc from action_image_view and ivSortSize from
	 * iv_sort_size.
	 */
	@NonNull
	public final ImageView ivSortAsc;

	@NonNull
	public final ImageView ivSortDsc;

	@NonNull
	public final ImageView ivSortSize;

	/**
	 * tvGroupId comes from title_text and tvGroupPackage from status_text_2.
	 */
	@NonNull
	public final TextView tvGroupId;

	@NonNull
	public final TextView tvGroupPackage;

	// The same views under the names VerificationOrderConfirmActivity reads.
	public final ConstraintLayout titleBar;
	public final ImageView ivBack;
	public final ImageView layoutBack;
	public final ImageView ivStatus;
	public final TextView tvTitle;
	public final TextView tvStatus;

	/**
	 * Arguments follow bind's lookup order and are matched by position only.
	 */
	public VerificationOrderConfirmBinding(@NonNull LinearLayout rootView,
	                        @NonNull ConstraintLayout item,
	                        @NonNull ImageView ivSortAsc, @NonNull ImageView ivSortDsc,
	                        @NonNull ImageView ivSortApp, @NonNull ImageView ivSortPackage,
	                        @NonNull ImageView ivSortSize,
	                        @NonNull TextView tvAppId,
	                        @NonNull TextView tvGroupId, @NonNull TextView tvGroupPackage) {
		this.rootView = rootView;
		this.item = item;
		this.ivSortAsc = ivSortAsc;
		this.ivSortDsc = ivSortDsc;
		this.ivSortSize = ivSortSize;
		this.tvGroupId = tvGroupId;
		this.tvGroupPackage = tvGroupPackage;
		// Each alias is given the same reference stored just above it, so both names act on one
		// view. For example, text set through tvTitle shows when read through tvGroupId, since
		// both hold the title_text view.
		this.titleBar = item;
		this.ivBack = ivSortAsc;
		this.layoutBack = ivSortDsc;
		this.ivStatus = ivSortSize;
		this.tvTitle = tvGroupId;
		this.tvStatus = tvGroupPackage;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static VerificationOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static VerificationOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so that root is the item_card_3 root itself, not parent.
		View root = inflater.inflate(R.layout.item_card_3, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VerificationOrderConfirmBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			// id is set before each lookup so that a failure here names title_bar.
			id = R.id.title_bar;
			ConstraintLayout item = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar);
			if (item != null) {
				id = R.id.icon_left;
				ImageView ivSortAsc = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_left);
				if (ivSortAsc != null) {
					id = R.id.action_image_view;
					ImageView ivSortDsc = (ImageView) ViewBindings.findChildViewById(rootView, R.id.action_image_view);
					if (ivSortDsc != null) {
						id = R.id.iv_more;
						// iv_more and iv_via must be present and be ImageViews for bind to
						// continue.
						ImageView ivSortApp = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
						if (ivSortApp != null) {
							id = R.id.iv_via;
							ImageView ivSortPackage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_via);
							if (ivSortPackage != null) {
								id = R.id.iv_sort_size;
								ImageView ivSortSize = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_sort_size);
								if (ivSortSize != null) {
									id = R.id.number_title;
									// number_title must be a TextView.
									TextView tvAppId = (TextView) ViewBindings.findChildViewById(rootView, R.id.number_title);
									if (tvAppId != null) {
										id = R.id.title_text;
										TextView tvGroupId = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
										if (tvGroupId != null) {
											id = R.id.status_text_2;
											TextView tvGroupPackage = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_text_2);
											if (tvGroupPackage != null) {
												// Reached only when all nine lookups succeed; a root
												// other than a LinearLayout throws
												// ClassCastException here.
												return new VerificationOrderConfirmBinding((LinearLayout) rootView,
														item,
														ivSortAsc,
														ivSortDsc,
														ivSortApp,
														ivSortPackage,
														ivSortSize,
														tvAppId,
														tvGroupId,
														tvGroupPackage);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			break missingId;
		}
		// For example, an absent status_text_2 gives a message ending in id/status_text_2.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
