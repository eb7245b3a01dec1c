package com.evrero.hhej.base;

/**
 * A loading screen of the older version with its own title bar in its layout.
 */
public abstract class BaseAppTitleActivity extends BaseLoadingAppCompatActivity {
}
