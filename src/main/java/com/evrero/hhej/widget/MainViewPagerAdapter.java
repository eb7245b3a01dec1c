/*
 * Feeds a ViewPager from a fixed list of fragments. Pages are kept alive by detaching and
 * reattaching them under a tag built from container id and position. A one-shot replace mode lets
 * a caller swap out fragments that implement OnReplaceable: after setReplace(true) and a data-set
 * change, getItemPosition returns POSITION_NONE, destroyItem removes instead of detaching, and
 * instantiateItem adds the list's fragment and clears the flag. instantiateItem and destroyItem
 * queue work in one shared transaction that finishUpdate commits, and only the primary page gets
 * menu and user-visible hints.
 */
package com.evrero.hhej.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

	private FragmentTransaction mFragmentTransaction = null;
	private Fragment mCurrentPrimaryFragment = null;

	/**
	 * 碎片管理器
	 * */
	private FragmentManager mFragmentManager;

	/**
	 * 页面集合
	 * */
	private List<Fragment> mList;
	//fragment是否被替换
	private boolean isReplace = false;

	public MainViewPagerAdapter(FragmentManager fm, int behavior, List<Fragment> list) {
		super(fm, behavior);
		this.mList = list;
		this.mFragmentManager = fm;
	}

	public void setReplace(boolean replace) {
		isReplace = replace;
	}

	private boolean isFragmentReplaceable(Object object) {
		// True only while replace mode is on and the object implements OnReplaceable.
		return isReplace && object instanceof OnReplaceable;
	}

	@Override
	public Fragment getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		if (isFragmentReplaceable(object)) {
			return POSITION_NONE;
		}

		return super.getItemPosition(object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// Hints change only when the primary page changes; the old page is hidden before the new
		// one is shown.
		if (fragment != mCurrentPrimaryFragment) {
			if (mCurrentPrimaryFragment != null) {
				mCurrentPrimaryFragment.setUserVisibleHint(false);
				mCurrentPrimaryFragment.setMenuVisibility(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			mCurrentPrimaryFragment = fragment;
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A transaction is begun only when none is open, so earlier operations in it are kept
		// until finishUpdate commits them.
		if (mFragmentTransaction == null) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
		}

		//不缓存已存在的fragment
		if (isFragmentReplaceable(object)) {
			mFragmentTransaction.remove((Fragment) object);
		} else {//不销毁已存在的fragment
			mFragmentTransaction.detach((Fragment) object);
		}

	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (mFragmentTransaction == null) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
		}

		final long itemId = getCurrentItemId(position);

		String name = makeFragmentName(container.getId(), itemId);
		Fragment fragment = mFragmentManager.findFragmentByTag(name);

		// Reuses the tagged fragment unless replace mode targets it; in that case the list's
		// fragment for this position is added under the same tag.
		if (fragment != null && !isFragmentReplaceable(fragment)) {//fragment后台已经存在，取出来显示就可以了
			mFragmentTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			mFragmentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
		}
		// New or reattached pages start hidden until setPrimaryItem selects them.
		if (fragment != mCurrentPrimaryFragment) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		//消费特殊情况扩展的状态
		if (isFragmentReplaceable(fragment)) {
			// Clears replace mode after the first replaceable fragment is instantiated, so later
			// page changes reattach again.
			isReplace = false;
		}

		return fragment;
	}


	@Override
	public void finishUpdate(ViewGroup container) {
		// Commits all queued attach, detach, add and remove calls at once, even after state was
		// saved. Nulling the field makes the next update begin a fresh transaction.
		if (mFragmentTransaction != null) {
			mFragmentTransaction.commitAllowingStateLoss();
			mFragmentTransaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}


	/**
	 * Container id 7 and position 2 give "android:switcher:7:2".
	 */
	private String makeFragmentName(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}


	/**
	 * Item ids equal positions, so a page's tag follows its index in the list.
	 */
	public long getCurrentItemId(int position) {
		return position;
	}

	//扩展添加一个可替换fragment接口
	public interface OnReplaceable {

	}
}
