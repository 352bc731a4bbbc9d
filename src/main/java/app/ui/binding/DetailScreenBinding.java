package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of one inflated layout whose root must be a LinearLayout. bind
 * looks up 44 views and fails if any is absent. 31 of them are exposed as final fields, set only
 * by the constructor.
 */
public final class DetailScreenBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final ConstraintLayout btnApplyZip;

	@NonNull
	public final ConstraintLayout btnBlackListAdd;

	@NonNull
	public final ConstraintLayout btnBlackListDelete;

	@NonNull
	public final ConstraintLayout btnBlackListShow;

	@NonNull
	public final ConstraintLayout btnInfoHideok;

	@NonNull
	public final ConstraintLayout btnInfoZip;

	@NonNull
	public final ConstraintLayout btnInfoZipok;

	@NonNull
	public final EditText etInfoHide;

	@NonNull
	public final EditText etInfoZip;

	@NonNull
	public final ImageView ivBlackListAdd;

	@NonNull
	public final ImageView ivBlackListDelete;

	@NonNull
	public final ImageView ivInfoZipok;

	@NonNull
	public final ImageView ivRefreshInfo;

	@NonNull
	public final ImageView ivApplyZipArrow;

	@NonNull
	public final ImageView ivBlackListDeleteArrow;

	@NonNull
	public final ImageView ivInfoZipArrow;

	@NonNull
	public final LinearLayout llInfoHide;

	@NonNull
	public final TextView tvBlackListDelete;

	@NonNull
	public final TextView tvBlackListShow;

	@NonNull
	public final TextView tvBlackListtext;

	@NonNull
	public final TextView tvInfoHide;

	@NonNull
	public final TextView tvInfoHideok;

	@NonNull
	public final TextView tvInfoText;

	@NonNull
	public final TextView tvInfoZip;

	@NonNull
	public final TextView tvRefreshInfo;

	@NonNull
	public final TextView textView;

	@NonNull
	public final TextView textView1;

	@NonNull
	public final TextView tvVersion;

	/**
	 * Typed as a plain View, and bind does no cast for it, so any element type with this id
	 * satisfies the binding. The same holds for vZip and vDivider.
	 */
	@NonNull
	public final View vHide;

	@NonNull
	public final View vZip;

	@NonNull
	public final View vDivider;

	public DetailScreenBinding(@NonNull LinearLayout rootView,
	                           @NonNull ConstraintLayout btnApplyZip,
	                           @NonNull ConstraintLayout btnBlackListAdd,
	                           @NonNull ConstraintLayout btnBlackListDelete,
	                           @NonNull ConstraintLayout btnBlackListShow,
	                           @NonNull ConstraintLayout btnInfoHideok,
	                           @NonNull ConstraintLayout btnInfoZip,
	                           @NonNull ConstraintLayout btnInfoZipok,
	                           @NonNull ConstraintLayout btnRefreshInfo,
	                           @NonNull EditText etInfoHide,
	                           @NonNull EditText etInfoZip,
	                           @NonNull ImageView ivApplyZip,
	                           @NonNull ImageView ivBlackListAdd,
	                           @NonNull ImageView ivBlackListDelete,
	                           @NonNull ImageView ivBlackListShow,
	                           @NonNull ImageView ivInfoHideok,
	                           @NonNull ImageView ivInfoZip,
	                           @NonNull ImageView ivInfoZipok,
	                           @NonNull ImageView ivRefreshInfo,
	                           @NonNull ImageView ivApplyZipArrow,
	                           @NonNull ImageView ivBlackListAddArrow,
	                           @NonNull ImageView ivBlackListDeleteArrow,
	                           @NonNull ImageView ivBlackListShowArrow,
	                           @NonNull ImageView ivInfoZipArrow,
	                           @NonNull ImageView ivRefreshInfoArrow,
	                           @NonNull LinearLayout llInfoHide,
	                           @NonNull TextView tvApplyZip,
	                           @NonNull TextView tvBlackListAdd,
	                           @NonNull TextView tvBlackListDelete,
	                           @NonNull TextView tvBlackListShow,
	                           @NonNull TextView tvBlackListtext, @NonNull TextView tvConfig,
	                           @NonNull TextView tvInfoHide, @NonNull TextView tvInfoHideok,
	                           @NonNull TextView tvInfoText, @NonNull TextView tvInfoZip,
	                           @NonNull TextView tvInfoZipok, @NonNull TextView tvRefreshInfo,
	                           @NonNull TextView tvTitle, @NonNull TextView textView,
	                           @NonNull TextView textView1, @NonNull TextView tvVersion,
	                           @NonNull View vHide, @NonNull View vZip,
	                           @NonNull View vDivider) {
		this.rootView = rootView;
		this.btnApplyZip = btnApplyZip;
		this.btnBlackListAdd = btnBlackListAdd;
		this.btnBlackListDelete = btnBlackListDelete;
		this.btnBlackListShow = btnBlackListShow;
		this.btnInfoHideok = btnInfoHideok;
		this.btnInfoZip = btnInfoZip;
		this.btnInfoZipok = btnInfoZipok;
		this.etInfoHide = etInfoHide;
		this.etInfoZip = etInfoZip;
		this.ivBlackListAdd = ivBlackListAdd;
		this.ivBlackListDelete = ivBlackListDelete;
		this.ivInfoZipok = ivInfoZipok;
		this.ivRefreshInfo = ivRefreshInfo;
		this.ivApplyZipArrow = ivApplyZipArrow;
		this.ivBlackListDeleteArrow = ivBlackListDeleteArrow;
		this.ivInfoZipArrow = ivInfoZipArrow;
		this.llInfoHide = llInfoHide;
		this.tvBlackListDelete = tvBlackListDelete;
		this.tvBlackListShow = tvBlackListShow;
		this.tvBlackListtext = tvBlackListtext;
		this.tvInfoHide = tvInfoHide;
		this.tvInfoHideok = tvInfoHideok;
		this.tvInfoText = tvInfoText;
		this.tvInfoZip = tvInfoZip;
		this.tvRefreshInfo = tvRefreshInfo;
		this.textView = textView;
		this.textView1 = textView1;
		this.tvVersion = tvVersion;
		this.vHide = vHide;
		this.vZip = vZip;
		this.vDivider = vDivider;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root's XML layout params have nothing to apply to and the
	 * root stays detached.
	 */
	@NonNull
	public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
	                                          @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, the inflater still uses parent to build the root's layout
		// params but returns the root itself, which bind needs. With true it would return parent
		// instead.
		View root = inflater.inflate(2131558457, parent, false);
		// parent may be null only when attachToParent is false; otherwise this throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		// When attached, the root is added to parent before bind runs, so a missing view throws
		// after parent has already changed.
		return bind(root);
	}

	/**
	 * Builds a binding from an inflated root. The root is cast to LinearLayout only after every
	 * lookup succeeds, so a wrong root type throws ClassCastException only when all 44 views are
	 * present.
	 */
	@NonNull
	public static DetailScreenBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		// Every failed null check falls out of this labeled block to the one error path below.
		// Success leaves only through the return inside.
		missingId:
		{
			// Lookups run top to bottom, and each happens only if all earlier ones succeeded. When
			// several views are missing, only the first in this order is named. Adding a view
			// means adding its id assignment, lookup and check at the matching place in this chain
			// and in the constructor call.
			id = 2131362043;
			ConstraintLayout btnApplyZip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362043);
			if (btnApplyZip != null) {
				id = 2131362050;
				ConstraintLayout btnBlackListAdd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362050);
				if (btnBlackListAdd != null) {
					id = 2131362109;
					ConstraintLayout btnBlackListDelete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362109);
					if (btnBlackListDelete != null) {
						id = 2131362111;
						ConstraintLayout btnBlackListShow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362111);
						if (btnBlackListShow != null) {
							id = 2131362175;
							ConstraintLayout btnInfoHideok = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362175);
							if (btnInfoHideok != null) {
								id = 2131362190;
								ConstraintLayout btnInfoZip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362190);
								if (btnInfoZip != null) {
									id = 2131362191;
									ConstraintLayout btnInfoZipok = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362191);
									if (btnInfoZipok != null) {
										id = 2131362213;
										ConstraintLayout btnRefreshInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362213);
										if (btnRefreshInfo != null) {
											id = 2131362349;
											EditText etInfoHide = (EditText) ViewBindings.findChildViewById(rootView, 2131362349);
											if (etInfoHide != null) {
												id = 2131362391;
												EditText etInfoZip = (EditText) ViewBindings.findChildViewById(rootView, 2131362391);
												if (etInfoZip != null) {
													id = 2131362553;
													ImageView ivApplyZip = (ImageView) ViewBindings.findChildViewById(rootView, 2131362553);
													if (ivApplyZip != null) {
														id = 2131362560;
														ImageView ivBlackListAdd = (ImageView) ViewBindings.findChildViewById(rootView, 2131362560);
														if (ivBlackListAdd != null) {
															id = 2131362572;
															ImageView ivBlackListDelete = (ImageView) ViewBindings.findChildViewById(rootView, 2131362572);
															if (ivBlackListDelete != null) {
																id = 2131362573;
																ImageView ivBlackListShow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362573);
																if (ivBlackListShow != null) {
																	id = 2131362630;
																	ImageView ivInfoHideok = (ImageView) ViewBindings.findChildViewById(rootView, 2131362630);
																	if (ivInfoHideok != null) {
																		id = 2131362634;
																		ImageView ivInfoZip = (ImageView) ViewBindings.findChildViewById(rootView, 2131362634);
																		if (ivInfoZip != null) {
																			id = 2131362735;
																			ImageView ivInfoZipok = (ImageView) ViewBindings.findChildViewById(rootView, 2131362735);
																			if (ivInfoZipok != null) {
																				id = 2131362751;
																				ImageView ivRefreshInfo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362751);
																				if (ivRefreshInfo != null) {
																					id = 2131362758;
																					ImageView ivApplyZipArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362758);
																					if (ivApplyZipArrow != null) {
																						id = 2131362762;
																						ImageView ivBlackListAddArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362762);
																						if (ivBlackListAddArrow != null) {
																							id = 2131362784;
																							ImageView ivBlackListDeleteArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362784);
																							if (ivBlackListDeleteArrow != null) {
																								id = 2131362785;
																								ImageView ivBlackListShowArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362785);
																								if (ivBlackListShowArrow != null) {
																									id = 2131362786;
																									ImageView ivInfoZipArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362786);
																									if (ivInfoZipArrow != null) {
																										id = 2131362790;
																										ImageView ivRefreshInfoArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362790);
																										if (ivRefreshInfoArrow != null) {
																											id = 2131362950;
																											LinearLayout llInfoHide = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362950);
																											if (llInfoHide != null) {
																												id = 2131363393;
																												TextView tvApplyZip = (TextView) ViewBindings.findChildViewById(rootView, 2131363393);
																												if (tvApplyZip != null) {
																													id = 2131363409;
																													TextView tvBlackListAdd = (TextView) ViewBindings.findChildViewById(rootView, 2131363409);
																													if (tvBlackListAdd != null) {
																														id = 2131363552;
																														TextView tvBlackListDelete = (TextView) ViewBindings.findChildViewById(rootView, 2131363552);
																														if (tvBlackListDelete != null) {
																															id = 2131363585;
																															TextView tvBlackListShow = (TextView) ViewBindings.findChildViewById(rootView, 2131363585);
																															if (tvBlackListShow != null) {
																																id = 2131363586;
																																TextView tvBlackListtext = (TextView) ViewBindings.findChildViewById(rootView, 2131363586);
																																if (tvBlackListtext != null) {
																																	id = 2131363600;
																																	TextView tvConfig = (TextView) ViewBindings.findChildViewById(rootView, 2131363600);
																																	if (tvConfig != null) {
																																		id = 2131363603;
																																		TextView tvInfoHide = (TextView) ViewBindings.findChildViewById(rootView, 2131363603);
																																		if (tvInfoHide != null) {
																																			id = 2131363613;
																																			TextView tvInfoHideok = (TextView) ViewBindings.findChildViewById(rootView, 2131363613);
																																			if (tvInfoHideok != null) {
																																				id = 2131363892;
																																				TextView tvInfoText = (TextView) ViewBindings.findChildViewById(rootView, 2131363892);
																																				if (tvInfoText != null) {
																																					id = 2131363917;
																																					TextView tvInfoZip = (TextView) ViewBindings.findChildViewById(rootView, 2131363917);
																																					if (tvInfoZip != null) {
																																						id = 2131363932;
																																						TextView tvInfoZipok = (TextView) ViewBindings.findChildViewById(rootView, 2131363932);
																																						if (tvInfoZipok != null) {
																																							id = 2131363933;
																																							TextView tvRefreshInfo = (TextView) ViewBindings.findChildViewById(rootView, 2131363933);
																																							if (tvRefreshInfo != null) {
																																								id = 2131363944;
																																								TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363944);
																																								if (tvTitle != null) {
																																									id = 2131364015;
																																									TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364015);
																																									if (textView != null) {
																																										id = 2131364043;
																																										TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, 2131364043);
																																										if (textView1 != null) {
																																											id = 2131364052;
																																											TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, 2131364052);
																																											if (tvVersion != null) {
																																												id = 2131364196;
																																												// There is no cast here, so this check only requires
																																												// that a view with this id exists.
																																												View vHide = ViewBindings.findChildViewById(rootView, 2131364196);
																																												if (vHide != null) {
																																													id = 2131364204;
																																													View vZip = ViewBindings.findChildViewById(rootView, 2131364204);
																																													if (vZip != null) {
																																														id = 2131364226;
																																														View vDivider = ViewBindings.findChildViewById(rootView, 2131364226);
																																														if (vDivider != null) {
																																															return new DetailScreenBinding((LinearLayout) rootView,
																																																	btnApplyZip,
																																																	btnBlackListAdd,
																																																	btnBlackListDelete,
																																																	btnBlackListShow,
																																																	btnInfoHideok,
																																																	btnInfoZip,
																																																	btnInfoZipok,
																																																	btnRefreshInfo,
																																																	etInfoHide,
																																																	etInfoZip,
																																																	ivApplyZip,
																																																	ivBlackListAdd,
																																																	ivBlackListDelete,
																																																	ivBlackListShow,
																																																	ivInfoHideok,
																																																	ivInfoZip,
																																																	ivInfoZipok,
																																																	ivRefreshInfo,
																																																	ivApplyZipArrow,
																																																	ivBlackListAddArrow,
																																																	ivBlackListDeleteArrow,
																																																	ivBlackListShowArrow,
																																																	ivInfoZipArrow,
																																																	ivRefreshInfoArrow,
																																																	llInfoHide,
																																																	tvApplyZip,
																																																	tvBlackListAdd,
																																																	tvBlackListDelete,
																																																	tvBlackListShow,
																																																	tvBlackListtext,
																																																	tvConfig,
																																																	tvInfoHide,
																																																	tvInfoHideok,
																																																	tvInfoText,
																																																	tvInfoZip,
																																																	tvInfoZipok,
																																																	tvRefreshInfo,
																																																	tvTitle,
																																																	textView,
																																																	textView1,
																																																	tvVersion,
																																																	vHide,
																																																	vZip,
																																																	vDivider);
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
			// Reached only after a lookup returned null; id still holds the value of that lookup.
			break missingId;
		}
		// getResourceName yields the package:type/entry form of the id for the message. If the id
		// is unknown to these resources, it throws Resources.NotFoundException, which then
		// replaces the intended exception.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing instead of returning null means a caller never holds a binding with some views
		// missing.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
