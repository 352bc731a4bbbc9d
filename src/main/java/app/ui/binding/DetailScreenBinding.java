/*
 * Binds the detail_screen layout to typed fields, so callers can reach its panels, inputs, icons,
 * labels and dividers without their own findViewById calls. Either inflate builds the view tree
 * and hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * resolves 44 ids one after another below the root and casts each to its expected widget type. It
 * builds the binding only when every id is found, and otherwise throws a NullPointerException
 * naming the first id that is absent. The root must be a LinearLayout, and every field is final,
 * so a binding keeps pointing at the one tree it was built from.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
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
 * Instances are normally made by bind, which calls the constructor only after all lookups succeed.
 * No view is looked up again later, so each field keeps the view it got at bind time even if the
 * tree changes afterwards.
 */
public final class DetailScreenBinding {
	/**
	 * The root view bind was given. bind casts it to LinearLayout only at the very end, so a root
	 * of any other type throws ClassCastException after all the child lookups have passed.
	 */
	@NonNull
	public final LinearLayout rootView;

	/**
	 * The seven panels are bound, in order, from btn_apply_zip, btn_black_list_add,
	 * btn_black_list_delete, btn_black_list_show, btn_info_hideok, btn_info_zip and
	 * btn_info_zipok. Each must be a ConstraintLayout, or the cast in bind throws
	 * ClassCastException.
	 */
	@NonNull
	public final ConstraintLayout firstPanel;

	@NonNull
	public final ConstraintLayout secondPanel;

	@NonNull
	public final ConstraintLayout thirdPanel;

	@NonNull
	public final ConstraintLayout fourthPanel;

	@NonNull
	public final ConstraintLayout fifthPanel;

	@NonNull
	public final ConstraintLayout sixthPanel;

	@NonNull
	public final ConstraintLayout seventhPanel;

	/**
	 * firstInput comes from et_info_hide and secondInput from et_info_zip. A view under either id
	 * that is not an EditText fails the cast in bind.
	 */
	@NonNull
	public final EditText firstInput;

	@NonNull
	public final EditText secondInput;

	/**
	 * Icon sources: firstIcon from iv_black_list_add, secondIcon from icon_left, fourthIcon from
	 * iv_info_zipok, fifthIcon from iv_refresh_info, sixthIcon from iv_apply_zip_arrow and
	 * seventhIcon from iv_black_list_delete_arrow.
	 */
	@NonNull
	public final ImageView firstIcon;

	@NonNull
	public final ImageView secondIcon;

	@NonNull
	public final ImageView fourthIcon;

	@NonNull
	public final ImageView fifthIcon;

	@NonNull
	public final ImageView sixthIcon;

	@NonNull
	public final ImageView seventhIcon;

	/**
	 * Bound from iv_info_zip_arrow.
	 */
	@NonNull
	public final ImageView ivRelatedCategories;

	/**
	 * Bound from ll_info_hide. It is the only child looked up as a LinearLayout rather than a
	 * ConstraintLayout.
	 */
	@NonNull
	public final LinearLayout innerLayout;

	/**
	 * Label sources, first to eleventh: tv_black_list_delete, tv_black_list_show,
	 * tv_black_listtext, tv_info_hide, tv_info_hideok, tv_info_text, tv_info_zip, tv_refresh_info,
	 * title_text, text_view1_2 and tv_version.
	 */
	@NonNull
	public final TextView firstLabel;

	@NonNull
	public final TextView secondLabel;

	@NonNull
	public final TextView thirdLabel;

	@NonNull
	public final TextView fourthLabel;

	@NonNull
	public final TextView fifthLabel;

	@NonNull
	public final TextView sixthLabel;

	@NonNull
	public final TextView seventhLabel;

	@NonNull
	public final TextView eighthLabel;

	@NonNull
	public final TextView ninthLabel;

	@NonNull
	public final TextView tenthLabel;

	@NonNull
	public final TextView eleventhLabel;

	/**
	 * Typed as a plain View, and bind does no cast for it, so any element type with this id
	 * satisfies the binding. The same holds for secondDivider and thirdDivider.
	 */
	@NonNull
	public final View firstDivider;

	/**
	 * firstDivider is bound from v_hide and this one from v_zip.
	 */
	@NonNull
	public final View secondDivider;

	/**
	 * Bound from v_divider_2, the last id bind looks up.
	 */
	@NonNull
	public final View thirdDivider;

	/**
	 * Parameters follow bind's lookup order and are matched by position only. Swapping two
	 * parameters of the same type, here or at the call in bind, silently swaps which view a field
	 * holds instead of failing to compile.
	 */
	public DetailScreenBinding(@NonNull LinearLayout rootView,
	                           @NonNull ConstraintLayout firstPanel,
	                           @NonNull ConstraintLayout secondPanel,
	                           @NonNull ConstraintLayout thirdPanel,
	                           @NonNull ConstraintLayout fourthPanel,
	                           @NonNull ConstraintLayout fifthPanel,
	                           @NonNull ConstraintLayout sixthPanel,
	                           @NonNull ConstraintLayout seventhPanel,
	                           @NonNull ConstraintLayout btnRefreshInfo,
	                           @NonNull EditText firstInput,
	                           @NonNull EditText secondInput,
	                           @NonNull ImageView ivApplyZip,
	                           @NonNull ImageView firstIcon,
	                           @NonNull ImageView secondIcon,
	                           @NonNull ImageView ivBlackListShow,
	                           @NonNull ImageView ivInfoHideok,
	                           @NonNull ImageView ivInfoZip,
	                           @NonNull ImageView fourthIcon,
	                           @NonNull ImageView fifthIcon,
	                           @NonNull ImageView sixthIcon,
	                           @NonNull ImageView ivBlackListAddArrow,
	                           @NonNull ImageView seventhIcon,
	                           @NonNull ImageView ivBlackListShowArrow,
	                           @NonNull ImageView ivRelatedCategories,
	                           @NonNull ImageView ivRefreshInfoArrow,
	                           @NonNull LinearLayout innerLayout,
	                           @NonNull TextView tvApplyZip,
	                           @NonNull TextView tvBlackListAdd,
	                           @NonNull TextView firstLabel,
	                           @NonNull TextView secondLabel,
	                           @NonNull TextView thirdLabel, @NonNull TextView tvConfig,
	                           @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
	                           @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
	                           @NonNull TextView tvInfoZipok, @NonNull TextView eighthLabel,
	                           @NonNull TextView tvTitle, @NonNull TextView ninthLabel,
	                           @NonNull TextView tenthLabel, @NonNull TextView eleventhLabel,
	                           @NonNull View firstDivider, @NonNull View secondDivider,
	                           @NonNull View thirdDivider) {
		// There are no null checks here; the @NonNull contract is met because bind calls this only
		// after every lookup returned a view.
		this.rootView = rootView;
		this.firstPanel = firstPanel;
		this.secondPanel = secondPanel;
		this.thirdPanel = thirdPanel;
		this.fourthPanel = fourthPanel;
		this.fifthPanel = fifthPanel;
		this.sixthPanel = sixthPanel;
		this.seventhPanel = seventhPanel;
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.fourthIcon = fourthIcon;
		this.fifthIcon = fifthIcon;
		this.sixthIcon = sixthIcon;
		this.seventhIcon = seventhIcon;
		this.ivRelatedCategories = ivRelatedCategories;
		this.innerLayout = innerLayout;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		this.fourthLabel = fourthLabel;
		this.fifthLabel = fifthLabel;
		this.sixthLabel = sixthLabel;
		this.seventhLabel = seventhLabel;
		this.eighthLabel = eighthLabel;
		this.ninthLabel = ninthLabel;
		this.tenthLabel = tenthLabel;
		this.eleventhLabel = eleventhLabel;
		this.firstDivider = firstDivider;
		this.secondDivider = secondDivider;
		this.thirdDivider = thirdDivider;
	}

	/**
	 * Returns the root bind was given, typed as LinearLayout. After inflate(inflater) this view
	 * has no parent until the caller adds it somewhere.
	 */
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so no LayoutParams are built from the root's layout_ attributes
		// until the caller adds the root with params of its own.
		return inflate(inflater, null, false);
	}

	/**
	 * parent, when given, is used by the inflater only to build LayoutParams for the root.
	 * Attaching is done here with addView, because inflating with attachToRoot true would return
	 * parent instead of the layout's root.
	 */
	@NonNull
	public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
	                                          @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false here, so root is the detail_screen root itself, which is what bind
		// must receive.
		View root = inflater.inflate(R.layout.detail_screen, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null, since addView is called on it
			// directly. The root is added as parent's last child.
			parent.addView(root);
		}
		// bind runs after attaching, so if a lookup fails, the root is already a child of parent
		// when the exception is thrown.
		return bind(root);
	}

	/**
	 * Works on any root laid out from detail_screen, whether made by inflate or elsewhere. Each
	 * lookup is nested under the success of the one before, so the first absent id stops the
	 * search. For example, if both et_info_hide and tv_version were absent, only et_info_hide
	 * would be reported. A view that is found but has another class makes its cast throw
	 * ClassCastException instead.
	 */
	@NonNull
	public static DetailScreenBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		// On any failed lookup, the labelled block carries control out to the throw. A null result
		// skips every inner if and reaches the break, leaving id at the lookup that failed. The
		// label and the String declared below can share a name because Java keeps labels and
		// variables in separate namespaces.
		missingId:
		{
			// Each step sets id before its lookup. If id were set afterwards, a failure would
			// report the previous id, which was found.
			id = R.id.btn_apply_zip;
			// findChildViewById searches below rootView and returns null when no view carries the
			// id; only that null leads to the failure path.
			ConstraintLayout firstPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_apply_zip);
			if (firstPanel != null) {
				id = R.id.btn_black_list_add;
				ConstraintLayout secondPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_black_list_add);
				if (secondPanel != null) {
					id = R.id.btn_black_list_delete;
					ConstraintLayout thirdPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_black_list_delete);
					if (thirdPanel != null) {
						id = R.id.btn_black_list_show;
						ConstraintLayout fourthPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_black_list_show);
						if (fourthPanel != null) {
							id = R.id.btn_info_hideok;
							ConstraintLayout fifthPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_info_hideok);
							if (fifthPanel != null) {
								id = R.id.btn_info_zip;
								ConstraintLayout sixthPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_info_zip);
								if (sixthPanel != null) {
									id = R.id.btn_info_zipok;
									ConstraintLayout seventhPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_info_zipok);
									if (seventhPanel != null) {
										id = R.id.title_bar;
										// title_bar must also be present and be a ConstraintLayout
										// for bind to go on.
										ConstraintLayout btnRefreshInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar);
										if (btnRefreshInfo != null) {
											id = R.id.et_info_hide;
											EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_info_hide);
											if (firstInput != null) {
												id = R.id.et_info_zip;
												EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_info_zip);
												if (secondInput != null) {
													id = R.id.iv_apply_zip;
													ImageView ivApplyZip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_apply_zip);
													if (ivApplyZip != null) {
														id = R.id.iv_black_list_add;
														ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_black_list_add);
														if (firstIcon != null) {
															id = R.id.icon_left;
															// icon_left is also looked up by EditFormBinding2
															// and VerificationOrderConfirmBinding, each within
															// its own layout.
															ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_left);
															if (secondIcon != null) {
																id = R.id.action_image_view;
																ImageView ivBlackListShow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.action_image_view);
																if (ivBlackListShow != null) {
																	id = R.id.iv_info_hideok;
																	ImageView ivInfoHideok = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_info_hideok);
																	if (ivInfoHideok != null) {
																		id = R.id.iv_info_zip;
																		ImageView ivInfoZip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_info_zip);
																		if (ivInfoZip != null) {
																			id = R.id.iv_info_zipok;
																			ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_info_zipok);
																			if (fourthIcon != null) {
																				id = R.id.iv_refresh_info;
																				ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_refresh_info);
																				if (fifthIcon != null) {
																					id = R.id.iv_apply_zip_arrow;
																					ImageView sixthIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_apply_zip_arrow);
																					if (sixthIcon != null) {
																						id = R.id.iv_black_list_add_arrow;
																						ImageView ivBlackListAddArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_black_list_add_arrow);
																						if (ivBlackListAddArrow != null) {
																							id = R.id.iv_black_list_delete_arrow;
																							ImageView seventhIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_black_list_delete_arrow);
																							if (seventhIcon != null) {
																								id = R.id.iv_black_list_show_arrow;
																								ImageView ivBlackListShowArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_black_list_show_arrow);
																								if (ivBlackListShowArrow != null) {
																									id = R.id.iv_info_zip_arrow;
																									ImageView ivRelatedCategories = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_info_zip_arrow);
																									if (ivRelatedCategories != null) {
																										id = R.id.iv_refresh_info_arrow;
																										ImageView ivRefreshInfoArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_refresh_info_arrow);
																										if (ivRefreshInfoArrow != null) {
																											id = R.id.ll_info_hide;
																											// Cast to LinearLayout, unlike the ConstraintLayout
																											// lookups above it.
																											LinearLayout innerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_info_hide);
																											if (innerLayout != null) {
																												id = R.id.tv_apply_zip;
																												TextView tvApplyZip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_apply_zip);
																												if (tvApplyZip != null) {
																													id = R.id.tv_black_list_add;
																													TextView tvBlackListAdd = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_black_list_add);
																													if (tvBlackListAdd != null) {
																														id = R.id.tv_black_list_delete;
																														TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_black_list_delete);
																														if (firstLabel != null) {
																															id = R.id.tv_black_list_show;
																															TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_black_list_show);
																															if (secondLabel != null) {
																																id = R.id.tv_black_listtext;
																																TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_black_listtext);
																																if (thirdLabel != null) {
																																	id = R.id.tv_config;
																																	TextView tvConfig = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_config);
																																	if (tvConfig != null) {
																																		id = R.id.tv_info_hide;
																																		TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info_hide);
																																		if (fourthLabel != null) {
																																			id = R.id.tv_info_hideok;
																																			TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info_hideok);
																																			if (fifthLabel != null) {
																																				id = R.id.tv_info_text;
																																				TextView sixthLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info_text);
																																				if (sixthLabel != null) {
																																					id = R.id.tv_info_zip;
																																					TextView seventhLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info_zip);
																																					if (seventhLabel != null) {
																																						id = R.id.tv_info_zipok;
																																						TextView tvInfoZipok = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info_zipok);
																																						if (tvInfoZipok != null) {
																																							id = R.id.tv_refresh_info;
																																							TextView eighthLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_refresh_info);
																																							if (eighthLabel != null) {
																																								id = R.id.text_view33;
																																								// From here on, several ids do not follow the tv_
																																								// pattern. Each must still match an id in
																																								// detail_screen exactly, or bind stops here.
																																								TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view33);
																																								if (tvTitle != null) {
																																									id = R.id.title_text;
																																									TextView ninthLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
																																									if (ninthLabel != null) {
																																										id = R.id.text_view1_2;
																																										TextView tenthLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view1_2);
																																										if (tenthLabel != null) {
																																											id = R.id.tv_version;
																																											TextView eleventhLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_version);
																																											if (eleventhLabel != null) {
																																												id = R.id.v_hide;
																																												// The three divider lookups keep the result as a
																																												// plain View with no cast, so for them bind can fail
																																												// only when the view is absent, never because of its
																																												// type.
																																												View firstDivider = ViewBindings.findChildViewById(rootView, R.id.v_hide);
																																												if (firstDivider != null) {
																																													id = R.id.v_zip;
																																													View secondDivider = ViewBindings.findChildViewById(rootView, R.id.v_zip);
																																													if (secondDivider != null) {
																																														id = R.id.v_divider_2;
																																														View thirdDivider = ViewBindings.findChildViewById(rootView, R.id.v_divider_2);
																																														if (thirdDivider != null) {
																																															// Reached only when all 44 lookups succeed. rootView
																																															// is cast to LinearLayout only at this point, so a
																																															// wrong root type shows up here as
																																															// ClassCastException rather than as the missing-view
																																															// exception.
																																															return new DetailScreenBinding((LinearLayout) rootView,
																																																	firstPanel,
																																																	secondPanel,
																																																	thirdPanel,
																																																	fourthPanel,
																																																	fifthPanel,
																																																	sixthPanel,
																																																	seventhPanel,
																																																	btnRefreshInfo,
																																																	firstInput,
																																																	secondInput,
																																																	ivApplyZip,
																																																	firstIcon,
																																																	secondIcon,
																																																	ivBlackListShow,
																																																	ivInfoHideok,
																																																	ivInfoZip,
																																																	fourthIcon,
																																																	fifthIcon,
																																																	sixthIcon,
																																																	ivBlackListAddArrow,
																																																	seventhIcon,
																																																	ivBlackListShowArrow,
																																																	ivRelatedCategories,
																																																	ivRefreshInfoArrow,
																																																	innerLayout,
																																																	tvApplyZip,
																																																	tvBlackListAdd,
																																																	firstLabel,
																																																	secondLabel,
																																																	thirdLabel,
																																																	tvConfig,
																																																	fourthLabel,
																																																	fifthLabel,
																																																	sixthLabel,
																																																	seventhLabel,
																																																	tvInfoZipok,
																																																	eighthLabel,
																																																	tvTitle,
																																																	ninthLabel,
																																																	tenthLabel,
																																																	eleventhLabel,
																																																	firstDivider,
																																																	secondDivider,
																																																	thirdDivider);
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
			// Reached only when some lookup returned null, since every success path has already
			// returned inside the nesting.
			break missingId;
		}
		// getResourceName gives the full package:type/entry form, so an absent tv_version yields a
		// message ending in id/tv_version.
		String missingId = rootView.getResources().getResourceName(id);
		// id is turned into a name before the throw, so the message names a resource rather than
		// giving a bare number.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
