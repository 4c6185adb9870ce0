/*
 * Backs a view pager with a fixed list of fragments and a parallel list of tab titles.
 */
package quanono.suplay.browser.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter
{
	// Fragments list
	ArrayList<Fragment>	fragments;

	// Fragments title
	ArrayList<String>	titles;

	public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles)
	{
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public final Fragment getItem(int position)
	{
		return this.fragments.get(position);
	}

	@Override
	public final CharSequence getPageTitle(int position)
	{
		// Titles are matched to fragments by index, so titles needs at least as many entries as
		// fragments; getCount counts only the fragments.
		return this.titles.get(position);

	}

	@Override
	public final int getCount()
	{
		return this.fragments.size();
	}
}
