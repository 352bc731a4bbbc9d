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

	@NonNull
	public final EditText firstInput;

	@NonNull
	public final EditText secondInput;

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

	@NonNull
	public final ImageView ivRelatedCategories;

	@NonNull
	public final LinearLayout innerLayout;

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

	@NonNull
	public final View secondDivider;

	@NonNull
	public final View thirdDivider;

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
			ConstraintLayout firstPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362043);
			if (firstPanel != null) {
				id = 2131362050;
				ConstraintLayout secondPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362050);
				if (secondPanel != null) {
					id = 2131362109;
					ConstraintLayout thirdPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362109);
					if (thirdPanel != null) {
						id = 2131362111;
						ConstraintLayout fourthPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362111);
						if (fourthPanel != null) {
							id = 2131362175;
							ConstraintLayout fifthPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362175);
							if (fifthPanel != null) {
								id = 2131362190;
								ConstraintLayout sixthPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362190);
								if (sixthPanel != null) {
									id = 2131362191;
									ConstraintLayout seventhPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362191);
									if (seventhPanel != null) {
										id = 2131362213;
										ConstraintLayout btnRefreshInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362213);
										if (btnRefreshInfo != null) {
											id = 2131362349;
											EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362349);
											if (firstInput != null) {
												id = 2131362391;
												EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362391);
												if (secondInput != null) {
													id = 2131362553;
													ImageView ivApplyZip = (ImageView) ViewBindings.findChildViewById(rootView, 2131362553);
													if (ivApplyZip != null) {
														id = 2131362560;
														ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362560);
														if (firstIcon != null) {
															id = 2131362572;
															ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362572);
															if (secondIcon != null) {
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
																			ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362735);
																			if (fourthIcon != null) {
																				id = 2131362751;
																				ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362751);
																				if (fifthIcon != null) {
																					id = 2131362758;
																					ImageView sixthIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362758);
																					if (sixthIcon != null) {
																						id = 2131362762;
																						ImageView ivBlackListAddArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362762);
																						if (ivBlackListAddArrow != null) {
																							id = 2131362784;
																							ImageView seventhIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362784);
																							if (seventhIcon != null) {
																								id = 2131362785;
																								ImageView ivBlackListShowArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362785);
																								if (ivBlackListShowArrow != null) {
																									id = 2131362786;
																									ImageView ivRelatedCategories = (ImageView) ViewBindings.findChildViewById(rootView, 2131362786);
																									if (ivRelatedCategories != null) {
																										id = 2131362790;
																										ImageView ivRefreshInfoArrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362790);
																										if (ivRefreshInfoArrow != null) {
																											id = 2131362950;
																											LinearLayout innerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362950);
																											if (innerLayout != null) {
																												id = 2131363393;
																												TextView tvApplyZip = (TextView) ViewBindings.findChildViewById(rootView, 2131363393);
																												if (tvApplyZip != null) {
																													id = 2131363409;
																													TextView tvBlackListAdd = (TextView) ViewBindings.findChildViewById(rootView, 2131363409);
																													if (tvBlackListAdd != null) {
																														id = 2131363552;
																														TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363552);
																														if (firstLabel != null) {
																															id = 2131363585;
																															TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363585);
																															if (secondLabel != null) {
																																id = 2131363586;
																																TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363586);
																																if (thirdLabel != null) {
																																	id = 2131363600;
																																	TextView tvConfig = (TextView) ViewBindings.findChildViewById(rootView, 2131363600);
																																	if (tvConfig != null) {
																																		id = 2131363603;
																																		TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363603);
																																		if (fourthLabel != null) {
																																			id = 2131363613;
																																			TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363613);
																																			if (fifthLabel != null) {
																																				id = 2131363892;
																																				TextView sixthLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363892);
																																				if (sixthLabel != null) {
																																					id = 2131363917;
																																					TextView seventhLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363917);
																																					if (seventhLabel != null) {
																																						id = 2131363932;
																																						TextView tvInfoZipok = (TextView) ViewBindings.findChildViewById(rootView, 2131363932);
																																						if (tvInfoZipok != null) {
																																							id = 2131363933;
																																							TextView eighthLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363933);
																																							if (eighthLabel != null) {
																																								id = 2131363944;
																																								TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363944);
																																								if (tvTitle != null) {
																																									id = 2131364015;
																																									TextView ninthLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131364015);
																																									if (ninthLabel != null) {
																																										id = 2131364043;
																																										TextView tenthLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131364043);
																																										if (tenthLabel != null) {
																																											id = 2131364052;
																																											TextView eleventhLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131364052);
																																											if (eleventhLabel != null) {
																																												id = 2131364196;
																																												// There is no cast here, so this check only requires
																																												// that a view with this id exists.
																																												View firstDivider = ViewBindings.findChildViewById(rootView, 2131364196);
																																												if (firstDivider != null) {
																																													id = 2131364204;
																																													View secondDivider = ViewBindings.findChildViewById(rootView, 2131364204);
																																													if (secondDivider != null) {
																																														id = 2131364226;
																																														View thirdDivider = ViewBindings.findChildViewById(rootView, 2131364226);
																																														if (thirdDivider != null) {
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
