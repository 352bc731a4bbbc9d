/*
 * Binds the scroll_list layout, whose root must be a ConstraintLayout, to its nested scroll view,
 * its RecyclerView and two text views. inflate builds the tree and passes its root to bind. bind
 * looks up btn_add, nestedScrollview, goods_list, btn1, btn2 and title_text in that order, and
 * builds the binding only when all six are found. Otherwise it throws a NullPointerException
 * naming the first id that is absent.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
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

public final class ScrollListBinding {
	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * Bound from nestedScrollview.
	 */
	@NonNull
	public final NestedScrollView nestedScrollView;

	/**
	 * Bound from goods_list.
	 */
	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Bound from btn1. Any TextView subclass passes the cast in bind, Button included.
	 */
	@NonNull
	public final TextView tvErrorText;

	/**
	 * Bound from btn2, under the same cast rule as tvErrorText.
	 */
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
		// attachToRoot is false so that the returned View is the scroll_list root itself.
		View root = inflater.inflate(R.layout.scroll_list, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null; the root is added as its last
			// child before bind runs.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ScrollListBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			id = R.id.btn_add;
			// btn_add must be a LinearLayout.
			LinearLayout btnAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_add);
			if (btnAdd != null) {
				// The id is spelled nestedScrollview, with a lowercase v.
				id = R.id.nestedScrollview;
				NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollview);
				if (nestedScrollView != null) {
					id = R.id.goods_list;
					RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.goods_list);
					if (recyclerView != null) {
						id = R.id.btn1;
						// Cast to TextView, so the btn1 view may be a TextView or any subclass of
						// it.
						TextView tvErrorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn1);
						if (tvErrorText != null) {
							id = R.id.btn2;
							TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn2);
							if (tvInfo != null) {
								id = R.id.title_text;
								TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
								if (tvTitle != null) {
									// Reached only after all six lookups succeed; a root that is
									// not a ConstraintLayout throws ClassCastException here.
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
		// For example, an absent goods_list gives a message ending in id/goods_list.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
