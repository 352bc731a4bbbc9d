/*
 * Binds the tab_pager_3 layout, whose root must be a LinearLayout, to its XTabLayout tab strip and
 * its ViewPager2 pager. inflate builds the tree and passes its root to bind. bind looks up
 * tab_layout, bkg and view_pager in that order, and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.androidkun.xtablayout.XTabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentNavOrderBySelfItemBinding {
	@NonNull
	public final LinearLayout rootView;

	/**
	 * Bound from tab_layout, and must be an XTabLayout.
	 */
	@NonNull
	public final XTabLayout tabLayout;

	/**
	 * Bound from view_pager, and must be a ViewPager2.
	 */
	@NonNull
	public final ViewPager2 viewPager;

	public FragmentNavOrderBySelfItemBinding(@NonNull LinearLayout rootView,
	                        @NonNull XTabLayout tabLayout, @NonNull View tabLayoutStroke,
	                        @NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentNavOrderBySelfItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentNavOrderBySelfItemBinding inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so that root is the layout's own root, which bind casts to
		// LinearLayout.
		View root = inflater.inflate(R.layout.tab_pager_3, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentNavOrderBySelfItemBinding bind(@NonNull View rootView) {
		// id holds the view being looked up, so a missing one can be named in the exception.
		int id;
		missingId:
		{
			id = R.id.tab_layout;
			XTabLayout tabLayout = (XTabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
			if (tabLayout != null) {
				id = R.id.bkg;
				// bkg is taken as a plain View with no cast, so only its absence can stop bind.
				View tabLayoutStroke = ViewBindings.findChildViewById(rootView, R.id.bkg);
				if (tabLayoutStroke != null) {
					id = R.id.view_pager;
					ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager);
					if (viewPager != null) {
						// Reached only when all three lookups succeed; a root of another type
						// throws ClassCastException here.
						return new FragmentNavOrderBySelfItemBinding((LinearLayout) rootView,
								tabLayout,
								tabLayoutStroke,
								viewPager);
					}
				}
			}
			break missingId;
		}
		// For example, an absent view_pager gives a message ending in id/view_pager.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
