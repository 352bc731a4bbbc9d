package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of one inflated layout. Every field is final and set only by the
 * constructor, so a binding never changes which views it points to.
 */
public final class EditFormBinding2 {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final EditText etAppId;

	@NonNull
	public final EditText etGroupId;

	@NonNull
	public final EditText etGroupName;

	@NonNull
	public final EditText etPackageList;

	@NonNull
	public final EditText etVersion;

	@NonNull
	public final ImageView ivSortAsc;

	@NonNull
	public final ImageView ivSortDsc;

	@NonNull
	public final ImageView ivSortApp;

	@NonNull
	public final TextView tvGroupPackage;

	@NonNull
	public final TextView tvGroupPackageList;

	@NonNull
	public final TextView tvTitle;

	public EditFormBinding2(@NonNull ConstraintLayout rootView,
	                        @NonNull ConstraintLayout panel, @NonNull ConstraintLayout item1,
	                        @NonNull ConstraintLayout item2, @NonNull ConstraintLayout item3,
	                        @NonNull ConstraintLayout item4,
	                        @NonNull EditText etAppId, @NonNull EditText etGroupId,
	                        @NonNull EditText etGroupName, @NonNull EditText etPackageList,
	                        @NonNull EditText etVersion,
	                        @NonNull ImageView ivSortAsc, @NonNull ImageView ivSortDsc,
	                        @NonNull ImageView ivSortApp, @NonNull ImageView ivSortPackage,
	                        @NonNull TextView tvAppId, @NonNull TextView tvGroupId,
	                        @NonNull TextView tvGroupPackage, @NonNull TextView tvGroupPackageList,
	                        @NonNull TextView tvGroupSize, @NonNull TextView tvGroupVersion,
	                        @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.etAppId = etAppId;
		this.etGroupId = etGroupId;
		this.etGroupName = etGroupName;
		this.etPackageList = etPackageList;
		this.etVersion = etVersion;
		this.ivSortAsc = ivSortAsc;
		this.ivSortDsc = ivSortDsc;
		this.ivSortApp = ivSortApp;
		this.tvGroupPackage = tvGroupPackage;
		this.tvGroupPackageList = tvGroupPackageList;
		this.tvTitle = tvTitle;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root's layout params from the XML have no parent to apply
	 * to, and the root is left detached.
	 */
	@NonNull
	public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater build the root's layout params
		// from parent but still return the root itself. With true it would return parent, which
		// bind could not use as the layout root.
		View root = inflater.inflate(2131558492, parent, false);
		// parent may be null only when attachToParent is false; otherwise this call throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		// When attached, the root is already in parent before bind runs, so a missing view throws
		// after the view tree has changed.
		return bind(root);
	}

	/**
	 * Builds a binding from an already inflated root, which must be a ConstraintLayout or the cast
	 * on return throws ClassCastException. Lookups run in a fixed order and stop at the first null
	 * result, so only the first missing view is named even when several are absent.
	 */
	@NonNull
	public static EditFormBinding2 bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		// The labeled block gives every failed check one shared exit to the error path. Success
		// leaves only through the return inside it.
		missingId:
		{
			id = 2131362035;
			ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362035);
			if (panel != null) {
				id = 2131362094;
				ConstraintLayout item1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362094);
				if (item1 != null) {
					id = 2131362095;
					ConstraintLayout item2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362095);
					if (item2 != null) {
						id = 2131362158;
						ConstraintLayout item3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362158);
						if (item3 != null) {
							id = 2131362185;
							ConstraintLayout item4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362185);
							if (item4 != null) {
								id = 2131362309;
								EditText etAppId = (EditText) ViewBindings.findChildViewById(rootView, 2131362309);
								if (etAppId != null) {
									id = 2131362328;
									EditText etGroupId = (EditText) ViewBindings.findChildViewById(rootView, 2131362328);
									if (etGroupId != null) {
										id = 2131362331;
										EditText etGroupName = (EditText) ViewBindings.findChildViewById(rootView, 2131362331);
										if (etGroupName != null) {
											id = 2131362378;
											EditText etPackageList = (EditText) ViewBindings.findChildViewById(rootView, 2131362378);
											if (etPackageList != null) {
												id = 2131362387;
												EditText etVersion = (EditText) ViewBindings.findChildViewById(rootView, 2131362387);
												if (etVersion != null) {
													id = 2131362572;
													ImageView ivSortAsc = (ImageView) ViewBindings.findChildViewById(rootView, 2131362572);
													if (ivSortAsc != null) {
														id = 2131362642;
														ImageView ivSortDsc = (ImageView) ViewBindings.findChildViewById(rootView, 2131362642);
														if (ivSortDsc != null) {
															id = 2131362645;
															ImageView ivSortApp = (ImageView) ViewBindings.findChildViewById(rootView, 2131362645);
															if (ivSortApp != null) {
																id = 2131362685;
																ImageView ivSortPackage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362685);
																if (ivSortPackage != null) {
																	id = 2131363369;
																	TextView tvAppId = (TextView) ViewBindings.findChildViewById(rootView, 2131363369);
																	if (tvAppId != null) {
																		id = 2131363420;
																		TextView tvGroupId = (TextView) ViewBindings.findChildViewById(rootView, 2131363420);
																		if (tvGroupId != null) {
																			id = 2131363510;
																			TextView tvGroupPackage = (TextView) ViewBindings.findChildViewById(rootView, 2131363510);
																			if (tvGroupPackage != null) {
																				id = 2131363653;
																				TextView tvGroupPackageList = (TextView) ViewBindings.findChildViewById(rootView, 2131363653);
																				if (tvGroupPackageList != null) {
																					id = 2131363822;
																					TextView tvGroupSize = (TextView) ViewBindings.findChildViewById(rootView, 2131363822);
																					if (tvGroupSize != null) {
																						id = 2131363872;
																						TextView tvGroupVersion = (TextView) ViewBindings.findChildViewById(rootView, 2131363872);
																						if (tvGroupVersion != null) {
																							id = 2131363912;
																							TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, 2131363912);
																							if (tvInfo != null) {
																								id = 2131363999;
																								TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363999);
																								if (tvTitle != null) {
																									// The root is cast only after all lookups succeed,
																									// so a wrong root type shows up only when every
																									// required view is present.
																									return new EditFormBinding2((ConstraintLayout) rootView,
																											panel,
																											item1,
																											item2,
																											item3,
																											item4,
																											etAppId,
																											etGroupId,
																											etGroupName,
																											etPackageList,
																											etVersion,
																											ivSortAsc,
																											ivSortDsc,
																											ivSortApp,
																											ivSortPackage,
																											tvAppId,
																											tvGroupId,
																											tvGroupPackage,
																											tvGroupPackageList,
																											tvGroupSize,
																											tvGroupVersion,
																											tvInfo,
																											tvTitle);
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Reached only when a lookup returned null; id still holds that lookup's value.
			break missingId;
		}
		// getResourceName gives the package:type/entry form for the message. If id is unknown to
		// these resources, it throws Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing rather than returning null means callers never receive a binding with missing
		// views.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
