package com.evrero.hhej.base;

/**
 * A loading screen of the older version that hosts fragments (AppCompatActivity already is a
 * FragmentActivity).
 */
public abstract class BaseLoadingAppCompatFragmentActivity extends BaseLoadingAppCompatActivity {
}
