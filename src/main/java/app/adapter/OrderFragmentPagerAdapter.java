/*
 * Pages a fixed list of fragments in a FragmentPagerAdapter, with tab titles taken from a parallel
 * list at the same positions.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.weltavel.towncashierdesk.fragment.KtMvpBaseFragment;

import java.util.List;

public final class OrderFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final List<KtMvpBaseFragment> fragments;
    public final List<String> titles;

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

        /**
         * The list is stored as given after an unchecked cast to the base fragment type. The page
         * count comes from the fragment list, so the title list needs at least as many entries.
         */
        public OrderFragmentPagerAdapter(List<? extends KtMvpBaseFragment> orderFragmentList, FragmentManager fragmentManager, List<String> titleList) {
        super(fragmentManager);
        fragments = (List<KtMvpBaseFragment>) orderFragmentList;
        titles = titleList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
