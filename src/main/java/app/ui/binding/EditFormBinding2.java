/*
 * Binds the edit_form_2 layout, whose root must be a ConstraintLayout, to typed fields for five
 * text inputs, three icons and three labels. inflate builds the tree and passes its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind resolves 22 ids in a fixed order
 * and constructs the binding only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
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

public final class EditFormBinding2 {
	/**
	 * The root bind was given, cast to ConstraintLayout only after every child lookup succeeds.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * The five inputs come from et_app_id, et_group_id, et_group_name, et_package_list and
	 * et_version, and each must be an EditText.
	 */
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

	/**
	 * Bound from icon_left, an id that DetailScreenBinding and VerificationOrderConfirmBinding
	 * also look up in their own layouts.
	 */
	@NonNull
	public final ImageView ivSortAsc;

	/**
	 * Bound from iv_sort_dsc.
	 */
	@NonNull
	public final ImageView ivSortDsc;

	/**
	 * Bound from iv_sort_app.
	 */
	@NonNull
	public final ImageView ivSortApp;

	@NonNull
	public final TextView tvGroupPackage;

	/**
	 * Bound from value_label, not from an id built on its own name.
	 */
	@NonNull
	public final TextView tvGroupPackageList;

	/**
	 * Bound from tv_right.
	 */
	@NonNull
	public final TextView tvTitle;

	/**
	 * Arguments are matched by position in bind's lookup order. Reordering two of the same type
	 * swaps the views silently rather than breaking the build.
	 */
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
		// There are no null checks, because bind calls this only after all 22 lookups returned
		// views.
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

	@NonNull
	public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root's layout_ attributes give it no LayoutParams until the caller
		// adds it.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that the returned View is the layout's own root rather than
		// parent.
		View root = inflater.inflate(R.layout.edit_form_2, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null.
			parent.addView(root);
		}
		// If bind throws, the root has already been added to parent.
		return bind(root);
	}

	/**
	 * Each lookup runs only after the previous one succeeded, so the first absent id ends the
	 * search and is the only one reported. A view of the wrong class fails its cast with
	 * ClassCastException instead.
	 */
	@NonNull
	public static EditFormBinding2 bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		// Every null result falls through to the break below with id still naming the failed
		// lookup.
		missingId:
		{
			// id is set before each lookup so that, if this step fails, it names this step.
			id = R.id.panel;
			ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.panel);
			if (panel != null) {
				id = R.id.item1;
				ConstraintLayout item1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.item1);
				if (item1 != null) {
					// item2 is looked up under email_container; the two lookups after it go back
					// to item ids.
					id = R.id.email_container;
					ConstraintLayout item2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.email_container);
					if (item2 != null) {
						id = R.id.item3;
						ConstraintLayout item3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.item3);
						if (item3 != null) {
							id = R.id.item4;
							ConstraintLayout item4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.item4);
							if (item4 != null) {
								id = R.id.et_app_id;
								EditText etAppId = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_app_id);
								if (etAppId != null) {
									id = R.id.et_group_id;
									EditText etGroupId = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_group_id);
									if (etGroupId != null) {
										id = R.id.et_group_name;
										EditText etGroupName = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_group_name);
										if (etGroupName != null) {
											id = R.id.et_package_list;
											EditText etPackageList = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_package_list);
											if (etPackageList != null) {
												id = R.id.et_version;
												EditText etVersion = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_version);
												if (etVersion != null) {
													id = R.id.icon_left;
													ImageView ivSortAsc = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_left);
													if (ivSortAsc != null) {
														id = R.id.iv_sort_dsc;
														ImageView ivSortDsc = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_sort_dsc);
														if (ivSortDsc != null) {
															id = R.id.iv_sort_app;
															ImageView ivSortApp = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_sort_app);
															if (ivSortApp != null) {
																id = R.id.iv_sort_package;
																ImageView ivSortPackage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_sort_package);
																if (ivSortPackage != null) {
																	id = R.id.tv_app_id;
																	TextView tvAppId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_app_id);
																	if (tvAppId != null) {
																		id = R.id.tv_group_id;
																		TextView tvGroupId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_group_id);
																		if (tvGroupId != null) {
																			id = R.id.tv_group_package;
																			TextView tvGroupPackage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_group_package);
																			if (tvGroupPackage != null) {
																				id = R.id.value_label;
																				// value_label feeds tvGroupPackageList.
																				TextView tvGroupPackageList = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_label);
																				if (tvGroupPackageList != null) {
																					id = R.id.tv_group_size;
																					TextView tvGroupSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_group_size);
																					if (tvGroupSize != null) {
																						id = R.id.tv_group_version;
																						TextView tvGroupVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_group_version);
																						if (tvGroupVersion != null) {
																							id = R.id.tv_info;
																							TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info);
																							if (tvInfo != null) {
																								id = R.id.tv_right;
																								// tv_right is the last lookup, and its view becomes
																								// the tvTitle field.
																								TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_right);
																								if (tvTitle != null) {
																									// Reached only when every lookup succeeded. A root
																									// that is not a ConstraintLayout fails here with
																									// ClassCastException.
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
			// Reached only after some lookup returned null.
			break missingId;
		}
		// For example, an absent et_version gives a message ending in id/et_version.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
