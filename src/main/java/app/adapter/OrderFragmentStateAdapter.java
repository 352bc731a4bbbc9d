/*
 * Supplies ViewPager2 pages from a list of fragments that it keeps both directly and through weak
 * references. The page count comes from the direct list, while createFragment returns the fragment
 * still reachable through the weak entry at that position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.weltavel.towncashierdesk.fragment.KtMvpBaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class OrderFragmentStateAdapter extends FragmentStateAdapter {

    public final List<WeakReference<KtMvpBaseFragment>> weakFragments;

    public List<KtMvpBaseFragment> fragments;

    public OrderFragmentStateAdapter(List<KtMvpBaseFragment> orderFragmentList, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // This is the caller's own list object, so clearFragments also empties the caller's list.
        fragments = orderFragmentList;
        final List<WeakReference<KtMvpBaseFragment>> weakList = new ArrayList<>(orderFragmentList.size());

        for (KtMvpBaseFragment fragment : orderFragmentList) {
            weakList.add(new WeakReference<>(fragment));
        }
        weakFragments = weakList;
    }

    @Override
    public Fragment createFragment(int position) {
        // If nothing else holds the fragment, its weak entry has been cleared and this throws
        // IllegalStateException.
        final KtMvpBaseFragment fragment = weakFragments.get(position).get();
        if (fragment == null) {
            throw new IllegalStateException("Fragment is null or already garbage collected");
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Only the direct list is cleared, which makes the page count 0; the weak entries stay in
     * place.
     */
    public final void clearFragments() {
        fragments.clear();
    }
}
