package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * The root must be a ConstraintLayout. bind requires btnAdd and tvTitle to be present as well as
 * the four exposed views.
 */
public final class ScrollListBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final NestedScrollView nestedScrollView;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView tvErrorText;

	@NonNull
	public final TextView tvInfo;

	public ScrollListBinding(@NonNull ConstraintLayout rootView,
	                         @NonNull LinearLayout btnAdd, @NonNull NestedScrollView nestedScrollView,
	                         @NonNull RecyclerView recyclerView, @NonNull TextView tvErrorText,
	                         @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.nestedScrollView = nestedScrollView;
		this.recyclerView = recyclerView;
		this.tvErrorText = tvErrorText;
		this.tvInfo = tvInfo;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ScrollListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
	                                        @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated against parent without attaching, so the root keeps parent's layout params and
		// is the view handed to bind.
		View root = inflater.inflate(2131558596, parent, false);
		// A null parent with attachToParent true throws NullPointerException here.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Only the first missing view in lookup order is named in the exception.
	 */
	@NonNull
	public static ScrollListBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			id = 2131362898;
			LinearLayout btnAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362898);
			if (btnAdd != null) {
				id = 2131363033;
				NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363033);
				if (nestedScrollView != null) {
					id = 2131363177;
					RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363177);
					if (recyclerView != null) {
						id = 2131363496;
						TextView tvErrorText = (TextView) ViewBindings.findChildViewById(rootView, 2131363496);
						if (tvErrorText != null) {
							id = 2131363515;
							TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, 2131363515);
							if (tvInfo != null) {
								id = 2131364015;
								TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131364015);
								if (tvTitle != null) {
									return new ScrollListBinding((ConstraintLayout) rootView,
											btnAdd,
											nestedScrollView,
											recyclerView,
											tvErrorText,
											tvInfo,
											tvTitle);
								}
							}
						}
					}
				}
			}
			break missingId;
		}
		// If id is unknown to these resources, Resources.NotFoundException is thrown in place of
		// the intended exception.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
